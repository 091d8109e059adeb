/*
 * Handles the call-forwarding status reply for the main screen. It stores the result in the shared
 * AppUtils fields callForwardAvailable and callForwardNumber and picks which of two views to show:
 * the "activate" view or the "active" view with the forwarded number. A successful reply first
 * hides both views and clears the number, then shows at most one of them according to the body. A
 * 401 signs the user out. Other statuses show the timeout dialog, whose text is also kept in
 * AppConfig.notificationProductDetailKey.
 */
package app.listeners;

import android.view.View;

import app.api.ForwardingResponse;
import app.model.AppConfig;
import app.util.AppUtils;
import app.common.LogUtils;
import com.fenvirio.selfcare.MainActivity;
import com.fenvirio.selfcare.R;

public class CallForwardingCallback implements retrofit2.Callback<ForwardingResponse> {
    public final MainActivity activity;

    public CallForwardingCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onResponse(retrofit2.Call<ForwardingResponse> apiCall, retrofit2.Response<ForwardingResponse> apiResponse) {
        if (apiResponse.isSuccessful()) {
            apiResponse.code();
            MainActivity mainActivity = activity;
            String message = "Acme Selfcare MainActivity onSuccessResponseCallForwordingStatus " + apiResponse;
            // Both views are hidden and the number cleared before parsing, so a reply that fails
            // to parse leaves nothing stale on screen.
            mainActivity.callForwardActivateView.setVisibility(View.GONE);
            mainActivity.callForwardActiveView.setVisibility(View.GONE);
            AppUtils.callForwardNumber = "";
            try {
                ForwardingResponse body = apiResponse.body();
                // isSuccess is a string, and Boolean.parseBoolean is true only for "true" in any
                // letter case. A null or any other value takes the else branch.
                if (Boolean.parseBoolean(body.isSuccess)) {
                    ForwardingResponse.ForwardingData dataBundle = body.dataBundle;
                    // Any status other than "Y", including "N" or an empty string, counts as
                    // inactive and offers activation. A null status throws into the catch.
                    if (dataBundle.status.equals("Y")) {
                        // Forwarding is already active: show the active number
                        AppUtils.callForwardAvailable = false;
                        AppUtils.callForwardNumber = dataBundle.fwdNo;
                        mainActivity.callForwardNumberText.setText(dataBundle.fwdNo);
                        mainActivity.callForwardActivateView.setVisibility(View.GONE);
                        mainActivity.callForwardActiveView.setVisibility(View.VISIBLE);
                    } else {
                        AppUtils.callForwardAvailable = true;
                        mainActivity.callForwardActivateView.setEnabled(true);
                        mainActivity.callForwardActivateView.setVisibility(View.VISIBLE);
                        mainActivity.callForwardActiveView.setVisibility(View.GONE);
                    }
                } else {
                    AppUtils.callForwardAvailable = false;
                    mainActivity.callForwardActivateView.setVisibility(View.GONE);
                    mainActivity.callForwardActiveView.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                LogUtils.logException("Acme Selfcare MainActivity Exception :", e);
                AppUtils.callForwardAvailable = false;
                mainActivity.callForwardActivateView.setVisibility(View.GONE);
                mainActivity.callForwardActiveView.setVisibility(View.GONE);
            }
        } else if (apiResponse.code() == 401) {
            apiResponse.code();
            AppUtils.signOutAndRedirect(activity.getApplicationContext(), activity);
        } else {
            AppConfig.notificationProductDetailKey = activity.getString(R.string.timeout_english_1);
            AppUtils.showMessageDialog(activity, "ERROR", AppConfig.notificationProductDetailKey);
        }
    }

    @Override
    public void onFailure(retrofit2.Call<ForwardingResponse> apiCall, Throwable throwable) {
        // A transport failure, where no reply arrived at all, is logged with its call. It shows
        // the same timeout dialog as a non-401 status and leaves the forwarding views and flags
        // untouched.
        LogUtils.logFailure("Acme Selfcare MainActivity onSuccessResponseCallforward onFailure :", throwable, apiCall);
        AppConfig.notificationProductDetailKey = activity.getString(R.string.timeout_english_1);
        AppUtils.showMessageDialog(activity, "ERROR", AppConfig.notificationProductDetailKey);
    }
}
