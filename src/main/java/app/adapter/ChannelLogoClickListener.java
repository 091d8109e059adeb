/*
 * Opens PEOWatchScheduleActivity for one channel, passing its name as "Channel" and its type as
 * "ChannelLogo". It relies on ChannelListAdapter's static context and activity being set before
 * the tap.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import app.model.Item;
import com.fenvirio.selfcare.PEOWatchScheduleActivity;

public class ChannelLogoClickListener implements View.OnClickListener {
    public final Item channel;

    public ChannelLogoClickListener(ChannelListAdapter adapter, final Item channel) {
        this.channel = channel;

    }

    @Override
    public void onClick(View v) {
        Intent schIntent = new Intent(ChannelListAdapter.context, PEOWatchScheduleActivity.class);
        schIntent.putExtra("Channel", this.channel.name);
        schIntent.putExtra("ChannelLogo", this.channel.type);
        ChannelListAdapter.activity.startActivity(schIntent);
    }
}
