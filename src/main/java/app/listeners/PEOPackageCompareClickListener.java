/*
 * Opens PEOPackageListCompareActivity from PEOPackageListActivity with a plain intent carrying no
 * extras. The list screen stays open underneath.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.fenvirio.selfcare.PEOPackageListActivity;
import com.fenvirio.selfcare.PEOPackageListCompareActivity;

public class PEOPackageCompareClickListener implements View.OnClickListener {

    public final PEOPackageListActivity activity;

    public PEOPackageCompareClickListener(PEOPackageListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent newIntent = new Intent(activity, PEOPackageListCompareActivity.class);
        activity.startActivity(newIntent);
    }
}
