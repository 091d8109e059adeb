/*
 * On click, opens PEOPackageListActivity using PeoAdapter's static appContext for the Intent and
 * its static activity to start it; the constructor ignores its adapter argument.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import com.fenvirio.selfcare.PEOPackageListActivity;

public class PackageListClickListenerAlt implements View.OnClickListener{

    public PackageListClickListenerAlt(PeoAdapter adapter) {
    }

    @Override
    public void onClick(View view) {
        Intent pakageListView = new Intent(PeoAdapter.appContext, PEOPackageListActivity.class);
        PeoAdapter.activity.startActivity(pakageListView);
    }
}
