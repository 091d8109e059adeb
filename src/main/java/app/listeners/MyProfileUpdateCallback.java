/*
 * Retrofit callback for a contact update sent from MyProfileActivity. Every outcome first
 * dismisses the activity's static progressDialog. When the body reports success and the network is
 * still available, the two stored strings go to activity.updateContactInfo. When the body reports
 * failure, the server's error text is shown; transport failures and exceptions show fixed error
 * messages.
 */
package app.listeners;

import app.util.AppUtils;
import app.common.LogUtils;
import com.fenvirio.selfcare.MyProfileActivity;
import com.fenvirio.selfcare.R;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.api.SimpleResponse;

public class MyProfileUpdateCallback implements Callback<SimpleResponse> {
    public final MyProfileActivity activity;
    /**
     * primaryText and secondaryText are captured when the request is made and passed unchanged to
     * updateContactInfo on success.
     */
    public final String primaryText;
    public final String secondaryText;

    public MyProfileUpdateCallback(MyProfileActivity activity, String primaryText, String secondaryText) {
        this.activity = activity;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    @Override
    public void onFailure(Call<SimpleResponse> call, Throwable t) {
        MyProfileActivity.progressDialog.dismiss();
        String logMessage = "Example App BroadbandSummaryActivity onFailure :" + t;
        LogUtils.logFailure("Example App BroadbandSummaryActivity onFailure :", t, call);
        AppUtils.showMessageDialog(activity, "Error", activity.getString(R.string.network_error_msg_english));
        // cancel on an already failed call only marks it as canceled; nothing is retried.
        call.cancel();
    }

    @Override
    public void onResponse(Call<SimpleResponse> call, Response<SimpleResponse> response) {
        MyProfileActivity.progressDialog.dismiss();
        try {
            // If response.body() is null the exception is caught, logged and an error dialog is shown.
            SimpleResponse changeResponse = response.body();
            if (changeResponse.isSuccess) {
                MyProfileActivity.progressDialog.dismiss();
                // The network is checked after the server accepted the change, so a lost
                // connection at this point shows No Internet instead of calling updateContactInfo.
                if (AppUtils.isNetworkAvailable(activity)) {
                    activity.updateContactInfo(primaryText, secondaryText);
                } else {
                    AppUtils.showMessageDialog(activity, "No Internet", activity.getString(R.string.network_error_msg_english));
                }
            } else {
                String errorShow = changeResponse.errorShow;
                // The server's error text is shown twice: through the static messageDialog and
                // through a separate AppUtils dialog.
                MyProfileActivity.messageDialog.showMessage(errorShow, "ERROR");
                AppUtils.showMessageDialog(activity, "Error", errorShow);
            }
        } catch (Exception e) {
            LogUtils.logException("Example App BroadbandSummaryActivity Exception :", e);
            AppUtils.showMessageDialog(activity, "Error", "Unable to update your details. Please try again.");
        }
    }
}
