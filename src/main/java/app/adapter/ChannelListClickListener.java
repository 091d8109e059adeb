/*
 * A click stores the section's groups in PackageListAdapter's static channels field, then starts
 * PEOChannelListActivity using that adapter's static context and activity, which must already be
 * set.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import app.model.Section;
import com.fenvirio.selfcare.PEOChannelListActivity;

public class ChannelListClickListener implements View.OnClickListener {

    public final Section item;
    public ChannelListClickListener(PackageListAdapter outer, Section item) {
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        PackageListAdapter.channels = item.groups;

        Intent intent = new Intent(PackageListAdapter.appContext, PEOChannelListActivity.class);
        PackageListAdapter.activity.startActivity(intent);
    }
}
