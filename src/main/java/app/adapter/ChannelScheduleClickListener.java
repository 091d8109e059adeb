/*
 * Builds the same intent as ChannelLogoClickListener, with the name under "Channel" and the type
 * under "ChannelLogo". It starts PEOWatchScheduleActivity from ChannelListAdapter's static
 * activity, which must already be set.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import app.model.Item;
import com.fenvirio.selfcare.PEOWatchScheduleActivity;

public class ChannelScheduleClickListener implements View.OnClickListener {
    public final Item channel;

    public ChannelScheduleClickListener(ChannelListAdapter adapter, final Item channel) {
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
