/*
 * Asks for confirmation before paying for extra data right away. The click sets up the static
 * errorHelper dialog as a confirm/cancel prompt showing the activity's selectedSummary, then
 * installs new confirm and cancel handlers. Confirm dismisses the dialog, checks connectivity,
 * shows the detailsHelper loading view and enqueues a payment-init request built from preferences
 * and static AppUtils fields. GetExGbResponseCallback handles the reply. With no network it shows
 * a No Internet dialog instead.
 */
package app.listeners;

import storage.PrefsUtils;
import android.view.View;

import com.fenvirio.selfcare.GetExGBActivity;
import com.fenvirio.selfcare.R;
import app.util.AppUtils;

public class GetExGbPayNowClickListener implements View.OnClickListener {
    public final GetExGBActivity activity;

    public GetExGbPayNowClickListener(GetExGBActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The text, cancel visibility and non-cancelable flag are set on each click because
        // errorHelper is static and shared by every use of the dialog.
        GetExGBActivity.errorHelper.confirmButton.setText("CONFIRM");
        GetExGBActivity.errorHelper.cancelButton.setVisibility(View.VISIBLE);
        GetExGBActivity.errorHelper.dialog.setCancelable(false);
        GetExGBActivity.errorHelper.show(activity.selectedSummary, "Payment Method : Pay Now \n\n" +
                "Government taxes are applicable to the above charges.\n\n" +
                "By confirming this purchase you're agreeing to the general terms & conditions.");

        // setOnClickListener replaces any earlier handler, so the shared dialog carries only this
        // click's confirm action.
        GetExGBActivity.errorHelper.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GetExGBActivity.errorHelper.dismiss();
                if (AppUtils.isNetworkAvailable(activity)) {
                    GetExGBActivity.detailsHelper.showLoading(activity.getString(R.string.wait_msg_english));

                    // Token and username fall back to empty strings when they are absent from
                    // preferences.
                    String LB_Auth = PrefsUtils.getString(activity, "ACCESS_TOKEN", "");
                    String LB_UserName = PrefsUtils.getString(activity, "CLIENT_USERNAME", "");
                    // Contact number, email and subscriber key are read from static AppUtils
                    // fields at confirm time, so they carry whatever values were last stored
                    // there.
                    String LB_ContactNumber = AppUtils.clientTelephone;
                    String LB_Email = AppUtils.clientEmail;
                    String LB_SubscribeIDKey = AppUtils.subscribeIdKey;
                    String LB_productID = "EGB";
                    String LB_PaymentReference = "";
                    // spareCounter is sent as the payment amount in decimal text form; for
                    // example, 500 becomes "500".
                    String LB_PaymentAmount = String.valueOf(AppUtils.spareCounter);
                    String LB_Channel = "SLTPRE";
                    String LB_UserType = "Omni";
                    String LB_QRText = "";
                    // The payment reference, the QR text and the final argument are all sent as
                    // empty strings.
                    GetExGBActivity.apiService.PaymentInitUrl("bearer " + LB_Auth, "YOUR_APP_ID", LB_ContactNumber, LB_Email,
                            LB_SubscribeIDKey, LB_productID, LB_PaymentReference, LB_PaymentAmount, LB_Channel,
                            LB_UserType, LB_QRText, "").enqueue(new GetExGbResponseCallback(activity));
                } else {
                    AppUtils.showMessageDialog(activity, "No Internet", activity.getString(R.string.network_error_msg_english));
                }

            }

        });
        GetExGBActivity.errorHelper.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GetExGBActivity.errorHelper.dismiss();
            }
        });
    }
}
