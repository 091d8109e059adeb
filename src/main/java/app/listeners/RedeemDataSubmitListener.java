/*
 * Submits a redeem request from the redeem data screen. It joins the hyphen-separated parts of the
 * entered ID into one number, reads the stored access token, shows the loading layout and posts
 * the request asynchronously, handing the response to a RedeemDataCallback built around the same
 * activity.
 */
package app.listeners;

import android.view.View;

import storage.PrefsUtils;
import app.util.AppUtils;
import com.fenvirio.selfcare.RedeemDataActivity;

public class RedeemDataSubmitListener implements View.OnClickListener {

    public final RedeemDataActivity activity;

    public RedeemDataSubmitListener(RedeemDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        String subId = activity.giftUserNameEdit.getText().toString().trim();

        // The ID must contain at least two hyphens, otherwise nothing is submitted. Parts after the third are
        // dropped, e.g. "071-234-5678" becomes "0712345678".
        String[] values = subId.split("-");
        if (values.length < 3) {
            return;
        }
        String value1 = values[0];
        String value2 = values[1];
        String value3 = values[2];
        String mobileNumber = value1 + value2 + value3;


        String accessToken = PrefsUtils.getString(activity, "ACCESS_TOKEN", "");
        // Loading is shown and the no-fault layout hidden before the request is queued, so the
        // screen is already in its waiting state when the callback runs.
        activity.loadingLayout.setVisibility(View.VISIBLE);
        activity.noFaultLayout.setVisibility(View.GONE);

        RedeemDataActivity.apiService
                .PostRedeemReports("bearer " + accessToken, "application/x-www-form-urlencoded", "YOUR_CLIENT_ID", AppUtils.subscribeIdKey, mobileNumber, "SCP")
                .enqueue(new RedeemDataCallback(activity));
    }
}
