/*
 * Close handler for the PEO package list that finishes the screen and keeps the default exit
 * transition, unlike the handlers that pass zero animations.
 */
package app.listeners;

import android.view.View;

import com.fenvirio.selfcare.PEOPackageListActivity;

public class PEOPackageCloseListener implements View.OnClickListener {

    public final PEOPackageListActivity activity;

    public PEOPackageCloseListener(PEOPackageListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
