/*
 * Asks for confirmation before buying extra data charged to the bill. The click sets up the static
 * errorHelper dialog as a confirm/cancel prompt showing the activity's selectedSummary, then
 * installs new confirm and cancel handlers. Confirm dismisses the dialog, checks connectivity,
 * shows the detailsHelper loading view and enqueues the extra-GB post-paid request, with the reply
 * handled by GetExGBCallback. With no network it shows a No Internet dialog instead.
 */
package app.listeners;

import storage.PrefsUtils;
import android.view.View;

import com.fenvirio.selfcare.GetExGBActivity;
import com.fenvirio.selfcare.R;
import app.util.AppUtils;

public class GetExGbAddToBillClickListener implements View.OnClickListener {
    public final GetExGBActivity activity;

    public GetExGbAddToBillClickListener(GetExGBActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The text, cancel visibility and non-cancelable flag are set on each click because
        // errorHelper is static and shared by every use of the dialog.
        GetExGBActivity.errorHelper.confirmButton.setText("CONFIRM");
        GetExGBActivity.errorHelper.cancelButton.setVisibility(View.VISIBLE);
        GetExGBActivity.errorHelper.dialog.setCancelable(false);
        GetExGBActivity.errorHelper.show(activity.selectedSummary, "Payment Method : Add to Bill \n\n" +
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

                    // Values missing from preferences become empty strings, so the request is
                    // still sent with an empty token or username.
                    String ApiAuth = PrefsUtils.getString(activity, "ACCESS_TOKEN", "");
                    String userName = PrefsUtils.getString(activity, "CLIENT_USERNAME", "");
                    String subscribeId = AppUtils.subscribeIdKey;
                    String additionalID = String.valueOf(AppUtils.spareCounter);
                    String channel = "SCP";
                    GetExGBActivity.apiService.
                            getExtraGBpostPaidUrl("bearer " + ApiAuth, "application/x-www-form-urlencoded", "YOUR_APP_ID", subscribeId, additionalID, userName, channel)
                            .enqueue(new GetExGBCallback(activity));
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
