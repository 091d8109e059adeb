/*
 * Opens the daily-usage view from the broadband summary when the shared AppUtils.usageEnabled flag
 * is set. Otherwise it reuses the static bottomNavHelper of BroadbandSummaryActivity to show a
 * message whose only visible button is OK, which dismisses it.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import app.util.AppUtils;
import com.fenvirio.selfcare.BroadbandSummaryActivity;
import com.fenvirio.selfcare.DailyUsageViewActivity;

public class DailyUsageClickListener implements View.OnClickListener {
    private final BroadbandSummaryActivity activity;

    public DailyUsageClickListener(BroadbandSummaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (AppUtils.usageEnabled) {
            Intent intent = new Intent(activity, DailyUsageViewActivity.class);
            activity.startActivity(intent);
        }else{
            // The helper is static and shared, so its button text and listener are set again on
            // each click. The dialog is made non-cancelable and the negative button hidden, which
            // leaves the OK button wired below to close it.
            BroadbandSummaryActivity.bottomNavHelper.positiveButton.setText("OK");
            BroadbandSummaryActivity.bottomNavHelper.dialog.setCancelable(false);
            BroadbandSummaryActivity.bottomNavHelper.showMessage("Insufficient permissions", "Please change the Acme package for Daily Usage.");
            BroadbandSummaryActivity.bottomNavHelper.positiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BroadbandSummaryActivity.bottomNavHelper.dismiss();
                }
            });
            BroadbandSummaryActivity.bottomNavHelper.negativeButton.setVisibility(View.GONE);
        }

    }
}
