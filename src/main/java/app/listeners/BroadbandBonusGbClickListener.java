/*
 * Click handler on the broadband summary screen that opens BonusGBActivity when
 * AppUtils.bonusDataEnabled is set; otherwise it shows a single-button notice through the static
 * bottomNavHelper dialog of BroadbandSummaryActivity.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import app.util.AppUtils;
import com.fenvirio.selfcare.BonusGBActivity;
import com.fenvirio.selfcare.BroadbandSummaryActivity;

public class BroadbandBonusGbClickListener implements View.OnClickListener {

    public final BroadbandSummaryActivity activity;

    public BroadbandBonusGbClickListener(BroadbandSummaryActivity broadbandSummaryActivity) {
        activity = broadbandSummaryActivity;
    }

    @Override
    public void onClick(View view) {
        if (AppUtils.bonusDataEnabled) {
            Intent bonusGbIntent = new Intent(activity, BonusGBActivity.class);
            activity.startActivity(bonusGbIntent);
        } else {
            // The dialog is shared and reconfigured on each use, so its label, cancelability,
            // button listener and cancel-button visibility are all set again here.
            BroadbandSummaryActivity.bottomNavHelper.positiveButton.setText("OK");
            // Not cancelable, so the back key cannot close it; only the OK button below dismisses
            // it.
            BroadbandSummaryActivity.bottomNavHelper.dialog.setCancelable(false);
            BroadbandSummaryActivity.bottomNavHelper.showMessage("Insufficient permissions", "Please change the Acme package for Bonus GB.");
            BroadbandSummaryActivity.bottomNavHelper.positiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BroadbandSummaryActivity.bottomNavHelper.dismiss();
                }
            });
            BroadbandSummaryActivity.bottomNavHelper.cancelButton.setVisibility(View.GONE);
        }
    }

}
