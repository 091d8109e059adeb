/*
 * Opens PEOWatchScheduleActivity for the tapped channel, passing its name and its item.type as the
 * logo, through the context and activity stored statically on TvGuideAdapter.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import com.fenvirio.selfcare.PEOWatchScheduleActivity;

import app.model.Item;

public class WatchScheduleClickListener implements View.OnClickListener {
    public final Item channel;

    public WatchScheduleClickListener(TvGuideAdapter tvGuideAdapter, Item channel) {
        this.channel = channel;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(TvGuideAdapter.appContext, PEOWatchScheduleActivity.class);
        intent.putExtra("Channel", channel.name);
        intent.putExtra("ChannelLogo", channel.type);
        TvGuideAdapter.activity.startActivity(intent);
    }
}
