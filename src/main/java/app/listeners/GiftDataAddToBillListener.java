/*
 * Asks the user to confirm an add-to-bill data gift in the static GiftDataListActivity.navHelper
 * dialog, with the activity's selectedSummary as the title. Confirm dismisses the dialog and posts
 * the purchase with the stored token, AppUtils.subscribeIdKey, AppUtils.spareCounter as text, the
 * receiver name and "SCP". The reply goes to GiftDataResponseCallback, and Cancel only dismisses
 * the dialog.
 */
package app.listeners;

import storage.PrefsUtils;
import app.common.LogUtils;
import android.view.View;

import app.util.AppUtils;
import com.fenvirio.selfcare.GiftDataListActivity;

public class GiftDataAddToBillListener implements View.OnClickListener {

    public final GiftDataListActivity activity;

    public GiftDataAddToBillListener(GiftDataListActivity a) {
        this.activity = a;
    }

    @Override
    public void onClick(View view) {

        GiftDataListActivity.navHelper.confirmButton.setText("CONFIRM");
        GiftDataListActivity.navHelper.cancelButton.setVisibility(View.VISIBLE);
        // The dialog is not cancelable, so Back or an outside touch cannot close it. Only the two
        // buttons can, and their handlers are replaced on every open.
        GiftDataListActivity.navHelper.dialog.setCancelable(false);
        GiftDataListActivity.navHelper.show(activity.selectedSummary, "Payment Method : Add to Bill \n\nGovernment taxes are applicable to the above charges.\n\nBy confirming this purchase you're agreeing to the general terms & conditions.");

        GiftDataListActivity.navHelper.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GiftDataListActivity.navHelper.dismiss();

                // The token is read when Confirm is pressed, not when the dialog opens.
                String accessToken = PrefsUtils.getString(activity, "ACCESS_TOKEN", "");
                GiftDataListActivity.apiService.PostPaidextraGBReports(LogUtils.concat("bearer ", accessToken), "application/x-www-form-urlencoded", "YOUR_X_IBM_CLIENT_ID", AppUtils.subscribeIdKey, String.valueOf(AppUtils.spareCounter), activity.receiverName, "SCP")
                        .enqueue(new GiftDataResponseCallback(activity));
            }
        });

        GiftDataListActivity.navHelper.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GiftDataListActivity.navHelper.dismiss();
            }
        });
    }
}
