/*
 * Submits a bonus claim on click: with network available it sends the stored access token as a
 * bearer header through BonusGBActivity's shared API interface and lets BonusGBClaimCallback
 * handle the reply; otherwise it shows a No Internet dialog.
 */
package app.listeners;

import storage.PrefsUtils;
import android.view.View;

import app.common.LogUtils;
import app.util.AppUtils;
import com.fenvirio.selfcare.BonusGBActivity;
import com.fenvirio.selfcare.R;

public class BonusGBSubmitListener implements View.OnClickListener {


    public final BonusGBActivity activity;

    public BonusGBSubmitListener(BonusGBActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        //Internet Is Available
        if (AppUtils.isNetworkAvailable(activity)) {
            String accessToken = PrefsUtils.getString(activity, "ACCESS_TOKEN", "");
            // The request body is the static AppUtils.claimRequestData, read at click time, so it
            // must already be filled.
            BonusGBActivity.apiInterface.getSubmitClaimUrl(LogUtils.concat("bearer ", accessToken), "application/x-www-form-urlencoded",
                    "YOUR_CLIENT_ID", AppUtils.claimRequestData).enqueue(new BonusGBClaimCallback(activity));
        } else {
            AppUtils.showMessageDialog(activity, "No Internet", activity.getString(R.string.network_error_msg_english));
        }
    }
}
