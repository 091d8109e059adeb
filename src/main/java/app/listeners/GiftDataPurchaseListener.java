/*
 * Click handler for buying gift data that reuses the activity's shared static dialog helper as a
 * confirm dialog showing the selected summary and payment terms. Confirming dismisses the dialog,
 * and if the network is up it shows a wait message and sends a payment-init request. The request
 * is built from stored credentials and AppUtils client fields, and GiftDataListResponseCallback
 * handles the reply. Cancelling only dismisses the dialog.
 */
package app.listeners;

import android.app.Activity;
import android.view.View;

import storage.PrefsUtils;
import app.util.AppUtils;
import com.fenvirio.selfcare.GiftDataListActivity;
import com.fenvirio.selfcare.R;

public class GiftDataPurchaseListener implements View.OnClickListener {



    public final GiftDataListActivity activity;

    public GiftDataPurchaseListener(GiftDataListActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {




        // Both buttons are shown and cancelling by back or outside taps is disabled, so the user
        // must choose.
        GiftDataListActivity.navHelper.okButton.setText("CONFIRM");
        GiftDataListActivity.navHelper.cancelButton.setVisibility(View.VISIBLE);
        GiftDataListActivity.navHelper.dialog.setCancelable(false);
        GiftDataListActivity.navHelper.show(activity.selectedSummary, "Payment Method : Pay Now \n\nGovernment taxes are applicable to the above charges.\n\nBy confirming this purchase you're agreeing to the general terms & conditions.");

        // The listeners are replaced on each click, so the shared helper acts for the latest
        // purchase.
        GiftDataListActivity.navHelper.okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                GiftDataListActivity.navHelper.dismiss();


                if (AppUtils.isNetworkAvailable(activity)) {

                    GiftDataListActivity.eventHelper.showMessage(activity.getString(R.string.wait_msg_english));

                    // The local variable shadows the field name, so the qualified form is needed
                    // to reach the listener's activity.
                    GiftDataListActivity activity = GiftDataPurchaseListener.this.activity;
                    String accessToken = PrefsUtils.getString(activity, "ACCESS_TOKEN", "");
                    String username = PrefsUtils.getString(activity, "CLIENT_USERNAME", "");

                    String giftMobile = activity.receiverName;
                    // The quantity comes from the global AppUtils.spareCounter, not from this
                    // screen.
                    String qty = String.valueOf(AppUtils.spareCounter);
                    String PkgID = "YOUR_CLIENT_ID";

                    // The API method takes its arguments by position, so the order of telephone,
                    // email, subscriber id, the fixed codes and the receiver must match its
                    // declaration.
                    GiftDataListActivity.apiService.PaymentInitUrl("bearer " + accessToken,
                            PkgID,
                            AppUtils.clientTelephone,
                            AppUtils.clientEmail,
                            AppUtils.subscribeIdKey,
                            "DGF",
                            giftMobile,
                            qty,
                            "SLTPRE", "", "", "")
                            .enqueue(new GiftDataListResponseCallback(activity));

                } else {
                    // With no network nothing is sent, and a no-internet dialog is shown instead.
                    Activity activity2 = GiftDataPurchaseListener.this.activity;
                    AppUtils.showMessageDialog(activity2, "No Internet", activity2.getString(R.string.network_error_msg_english));
                }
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
