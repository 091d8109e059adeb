/*
 * Retry handler for the broadband screen. It hides the error and content layouts, shows the
 * loading layout, then asks the activity to work out which layout to show.
 */
package app.listeners;

import android.view.View;

import com.fenvirio.selfcare.BroadbandActivity;

public class BroadbandViewSwitchListener implements View.OnClickListener {

    public final BroadbandActivity activity;

    public BroadbandViewSwitchListener(BroadbandActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.internalErrorLayout.setVisibility(View.GONE);
        this.activity.mainBodyLayout.setVisibility(View.GONE);
        this.activity.networkErrorLayout.setVisibility(View.GONE);
        // Loading is made visible before the refresh call so the screen is not blank while the
        // activity decides what to show.
        this.activity.loadingLayout.setVisibility(View.VISIBLE);
        this.activity.updateLayoutVisibility();
    }
}
