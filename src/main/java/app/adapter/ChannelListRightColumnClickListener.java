/*
 * Opens PEOChannelListActivity for one right-column package: on tap it puts the item's groups into
 * PackageListAdapter's static channels list and starts the activity through that adapter's static
 * context and activity.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import com.fenvirio.selfcare.PEOChannelListActivity;

import app.model.Section;

public class ChannelListRightColumnClickListener implements View.OnClickListener{
    public final Section item;

    public ChannelListRightColumnClickListener(PackageListAdapter adapter, Section movie){
        this.item = movie;
    }

    @Override
    public void onClick(View v) {
        // Set just before startActivity, because the adapter clears this list on every bind.
        PackageListAdapter.channels = item.groups;
        Intent intent = new Intent(PackageListAdapter.appContext,PEOChannelListActivity.class);
        PackageListAdapter.activity.startActivity(intent);
    }
}
