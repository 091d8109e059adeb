/*
 * Click handler on the broadband summary screen that opens ExGBActivity when
 * AppUtils.extraGbEnabled is set; otherwise it shows a one-button notice in the static
 * bottomNavHelper dialog of BroadbandSummaryActivity.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import app.util.AppUtils;
import com.fenvirio.selfcare.BroadbandSummaryActivity;
import com.fenvirio.selfcare.ExGBActivity;

public class BroadbandSummaryExtraGbClickListener implements View.OnClickListener {

    public final BroadbandSummaryActivity activity;

    public BroadbandSummaryExtraGbClickListener(BroadbandSummaryActivity broadbandSummaryActivity) {
        activity = broadbandSummaryActivity;
    }

    @Override
    public void onClick(View view) {
        if (AppUtils.extraGbEnabled) {
            Intent extraGbIntent = new Intent(activity, ExGBActivity.class);
            activity.startActivity(extraGbIntent);
        } else {
            // Because the dialog is shared with other handlers, every property this notice depends
            // on is set again before and after showing it.
            BroadbandSummaryActivity.bottomNavHelper.positiveButton.setText("OK");
            // Made non-cancelable so the back key does nothing; the OK listener set below is the
            // only way to close the notice.
            BroadbandSummaryActivity.bottomNavHelper.dialog.setCancelable(false);
            BroadbandSummaryActivity.bottomNavHelper.showMessage("Insufficient permissions", "Please change the Acme package for Extra GB.");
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
