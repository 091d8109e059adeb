/*
 * Retrofit callback for the extra-GB subscription request on the extra-GB screen. Every outcome
 * first dismisses the static detailsHelper dialog. On success it reads the body's isSuccess flag:
 * true with status "SUCCESS" shows a success dialog, while false shows the server's errorShow
 * text. Both dialogs get fresh listeners on the errorHelper buttons. A network failure or an HTTP
 * error other than 401 shows a timeout message, and a 401 signs the user out.
 */
package app.listeners;

import android.view.View;

import com.fenvirio.selfcare.GetExGBActivity;
import com.fenvirio.selfcare.R;

import app.api.StatusResponse;
import app.model.AppConfig;
import app.util.AppUtils;
import app.common.LogUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetExGBCallback implements Callback<StatusResponse> {
    private final GetExGBActivity activity;

    public GetExGBCallback(GetExGBActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<StatusResponse> call, Throwable t) {
        GetExGBActivity.detailsHelper.dismiss();
        String failureMessage = "SLT Selfcare BroadbandSummaryActivity onFailure :" + t;
        AppUtils.showMessageDialog(this.activity, "ERROR", this.activity.getString(R.string.timeout_english_1));
        call.cancel();
    }

    @Override
    public void onResponse(Call<StatusResponse> call, final Response<StatusResponse> response) {
        // The dialog is dismissed before the status is checked, so the progress dialog closes on
        // every response, whether successful or not.
        GetExGBActivity.detailsHelper.dismiss();

        if (response.isSuccessful()) {
            String successMessage = "SLT Selfcare ExGBActivity onSuccessResponse " + response;

            try {
                StatusResponse statusResponse = response.body();

                // parseBoolean gives true only for the text "true", ignoring case. A null or any
                // other value counts as false and goes to the error branch.
                boolean isSuccess = Boolean.parseBoolean(statusResponse.isSuccess);

                if (isSuccess) {
                    StatusResponse.StatusBundle statusResponseData = statusResponse.dataBundle;

                    // A true flag with any status other than "SUCCESS" shows no dialog and leaves
                    // the screen as it is.
                    if (statusResponseData.status.equals("SUCCESS")) {
                        // The dialog is set up with a single Ok button and cannot be cancelled, so
                        // the user must press it. The negative listener is still attached even
                        // though its button is hidden.
                        GetExGBActivity.errorHelper.positiveButton.setText("Ok");
                        GetExGBActivity.errorHelper.negativeButton.setVisibility(View.GONE);
                        GetExGBActivity.errorHelper.dialog.setCancelable(false);
                        GetExGBActivity.errorHelper.show("Success", "You are successfully subscribed. Now you can enjoy the service");

                        // The listeners are set after show() and replace any handler left on the
                        // shared static buttons by an earlier response.
                        GetExGBActivity.errorHelper.positiveButton.setOnClickListener(new GetExGbCloseClickListener(this.activity));

                        GetExGBActivity.errorHelper.negativeButton.setOnClickListener(new GetExGbDismissClickListener(this.activity));

                    }
                } else {
                    GetExGBActivity.errorHelper.positiveButton.setText("Ok");
                    GetExGBActivity.errorHelper.negativeButton.setVisibility(View.GONE);
                    GetExGBActivity.errorHelper.dialog.setCancelable(false);

                    String errorShow = statusResponse.errorShow;
                    GetExGBActivity.errorHelper.show("Error", errorShow);

                    GetExGBActivity.errorHelper.positiveButton.setOnClickListener(new GetExGBCloseListener(this.activity));

                    GetExGBActivity.errorHelper.negativeButton.setOnClickListener(new GetExGbDialogClickListener(this.activity));
                }
            } catch (Exception e) {
                // A null body or bundle throws inside the try and is only logged, so no dialog
                // appears in that case.
                LogUtils.logException("SLT Selfcare BroadbandSummaryActivity Exception :", e);
            }
        } else if (response.code() != 401) {
            AppConfig.notificationProductDetailKey = this.activity.getString(R.string.timeout_english_1);
            AppUtils.showMessageDialog(this.activity, "ERROR", AppConfig.notificationProductDetailKey);
        } else {
            // Unauthorized: sign the user out
            response.code();
            AppUtils.signOutAndRedirect(this.activity.getApplicationContext(), this.activity);
        }
    }
}
