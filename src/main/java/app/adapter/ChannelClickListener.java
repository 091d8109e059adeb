/*
 * Opens PEOWatchScheduleActivity for one channel, passing its name as "Channel" and its type field
 * as "ChannelLogo".
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import com.fenvirio.selfcare.PEOWatchScheduleActivity;

import app.model.Item;

public class ChannelClickListener implements View.OnClickListener
{
    public final Item channel;

    public ChannelClickListener(ChannelListAdapter adapter, Item item)
    {
        this.channel = item;
    }

    @Override
    public void onClick(View v) {
        // Relies on the static context and activity stored by the most recent ChannelListAdapter
        // constructor.
        Intent intent = new Intent(ChannelListAdapter.context, PEOWatchScheduleActivity.class);
        intent.putExtra("Channel", channel.name);
        intent.putExtra("ChannelLogo", channel.type);
        ChannelListAdapter.activity.startActivity(intent);
    }
}
