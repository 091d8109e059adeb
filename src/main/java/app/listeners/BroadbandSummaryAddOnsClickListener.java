/*
 * Opens the data add-ons screen when the shared AppUtils.dataAddonsEnabled flag is set. Otherwise
 * it reuses the summary activity's static bottom-nav dialog helper to show a non-cancelable
 * "Insufficient permissions" notice with only an OK button.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import app.util.AppUtils;
import com.fenvirio.selfcare.AddOnsActivity;
import com.fenvirio.selfcare.BroadbandSummaryActivity;

public class BroadbandSummaryAddOnsClickListener implements View.OnClickListener {
    public final BroadbandSummaryActivity activity;

    public BroadbandSummaryAddOnsClickListener(BroadbandSummaryActivity broadbandSummaryActivity) {
        this.activity = broadbandSummaryActivity;
    }

    @Override
    public void onClick(View v) {
        if (AppUtils.dataAddonsEnabled) {
            Intent intent = new Intent(this.activity, AddOnsActivity.class);
            this.activity.startActivity(intent);
            // Returning here skips the whole dialog setup below.
            return;
        }
        BroadbandSummaryActivity.bottomNavHelper.okButton.setText("OK");
        BroadbandSummaryActivity.bottomNavHelper.dialog.setCancelable(false);
        BroadbandSummaryActivity.bottomNavHelper.show("Insufficient permissions", "Please change the Acme package for Data Add-ons.");
        // The OK listener is set again on every click, replacing any earlier listener on the
        // shared button, and it only dismisses the dialog.
        BroadbandSummaryActivity.bottomNavHelper.okButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                BroadbandSummaryActivity.bottomNavHelper.dismiss();
            }
        });
        // The cancel button is hidden after show(), so the notice offers OK alone.
        BroadbandSummaryActivity.bottomNavHelper.cancelButton.setVisibility(View.GONE);
    }
}
