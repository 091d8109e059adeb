/*
 * Opens the redeem-data screen when the global promo code flag is set; otherwise it shows a
 * permission message on the static navigation dialog of MoreServiceActivity.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import app.util.AppUtils;
import com.fenvirio.selfcare.MoreServiceActivity;
import com.fenvirio.selfcare.RedeemDataActivity;

public class MoreServiceRedeemDataClickListener implements View.OnClickListener {
    public final MoreServiceActivity activity;

    public MoreServiceRedeemDataClickListener(MoreServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (AppUtils.promoCodeEnabled) {
            Intent i = new Intent(activity, RedeemDataActivity.class);
            activity.startActivity(i);
        } else {
            MoreServiceActivity.navigationHelper.positiveButton.setText("OK");
            // The dialog is not cancelable and its OK listener only dismisses, so pressing OK
            // closes it; this listener leaves the close button as it was configured before.
            MoreServiceActivity.navigationHelper.dialog.setCancelable(false);
            MoreServiceActivity.navigationHelper.show("Insufficient permissions", "Please change the Nova package for Redeem Data.");
            MoreServiceActivity.navigationHelper.positiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MoreServiceActivity.navigationHelper.dismiss();
                }
            });
        }
    }
}
