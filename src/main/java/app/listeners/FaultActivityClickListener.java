/*
 * Retry handler for the fault screen that hides the error, empty and list layouts, shows the
 * loading layout, and then asks the activity to load its faults again.
 */
package app.listeners;

import android.view.View;

import com.fenvirio.selfcare.FaultActivity;

public class FaultActivityClickListener implements View.OnClickListener {

    public final FaultActivity activity;

    public FaultActivityClickListener(FaultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.internalErrorLayout.setVisibility(View.GONE);
        activity.noFaultLayout.setVisibility(View.GONE);
        activity.faultListLayout.setVisibility(View.GONE);
        activity.networkErrorLayout.setVisibility(View.GONE);

        activity.loadingLayout.setVisibility(View.VISIBLE);

        activity.loadFaults();
    }
}
