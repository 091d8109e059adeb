/*
 * Retrofit callback for a promo-code redemption in which every outcome hides the loading layout
 * and shows the no-fault layout before reporting. A body whose isSuccess parses as true and whose
 * dataBundle status is exactly "SUCCESS" gets a fixed success dialog on the shared static dialog
 * helper. A false isSuccess shows the server's errorShow text as an error dialog. A non-401 HTTP
 * error shows a timeout dialog and stores its text in AppConfig, and a 401 signs the user out.
 */
package app.listeners;

import android.view.View;

import app.api.StatusResponse;
import app.model.AppConfig;
import app.util.AppUtils;
import com.fenvirio.selfcare.R;
import com.fenvirio.selfcare.RedeemDataActivity;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RedeemDataCallback implements Callback<StatusResponse> {

    public final RedeemDataActivity activity;

    public RedeemDataCallback(RedeemDataActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<StatusResponse> call, Throwable throwable)
    {
        // On failure the call is cancelled, loading is hidden and an error message is shown.
        String message = "Acme Portal BroadbandSummaryActivity onFailure :" + throwable;
        call.cancel();
        // This is the same layout switch as in onResponse, so both paths end with the no-fault
        // view shown.
        activity.loadingLayout.setVisibility(View.GONE);
        activity.noFaultLayout.setVisibility(View.VISIBLE);
        AppUtils.showMessageDialog(activity, "ERROR", activity.getString(R.string.timeout_english_1));
    }

    @Override
    public void onResponse(Call<StatusResponse> call, Response<StatusResponse> response)

        {


            // The layouts are switched before the result is examined, so the loading view never
            // stays up whatever the outcome.
            activity.loadingLayout.setVisibility(View.GONE);
            activity.noFaultLayout.setVisibility(View.VISIBLE);

            if (response.isSuccessful()) {
                try {
                    StatusResponse statusResponse = response.body();
                    // isSuccess is parsed from a string, so null or any value but a
                    // case-insensitive "true" takes the error branch.
                    if (Boolean.parseBoolean(statusResponse.isSuccess)) {
                        // equals is case-sensitive and is called on status, so a null dataBundle
                        // or status throws into the catch below.
                        if (statusResponse.dataBundle.status.equals("SUCCESS")) {
                            RedeemDataActivity.dialogHelper.okButton.setText("Ok");
                            RedeemDataActivity.dialogHelper.cancelButton.setVisibility(View.GONE);
                            RedeemDataActivity.dialogHelper.dialog.setCancelable(false);
                            RedeemDataActivity.dialogHelper.show("Success", "Congratulations. Your promo code has been redeemed successfully");

                            RedeemDataActivity.dialogHelper.okButton.setOnClickListener(new RedeemDataCloseListener(activity));
                            RedeemDataActivity.dialogHelper.cancelButton.setOnClickListener(new RedeemDataDismissListener(activity));


                        }
                    } else {

                        // The same single non-cancellable OK button is used as on success, but
                        // with the error listeners and the server's message.
                        RedeemDataActivity.dialogHelper.okButton.setText("Ok");
                        RedeemDataActivity.dialogHelper.cancelButton.setVisibility(View.GONE);
                        RedeemDataActivity.dialogHelper.dialog.setCancelable(false);
                        RedeemDataActivity.dialogHelper.show("Error", statusResponse.errorShow);

                        RedeemDataActivity.dialogHelper.okButton.setOnClickListener(new RedeemDataClickListener(activity));
                        RedeemDataActivity.dialogHelper.cancelButton.setOnClickListener(new RedeemDataErrorCancelListener(activity));


                    }
                } catch (Exception e) {
                    // A null body or missing field lands here, with the layouts already switched.
                    String error = "Acme Portal BroadbandSummaryActivity Exception :" + e;
                }
            } else if (response.code() != 401) {
                // A non-2xx code other than 401 is shown as a timeout, and its text is kept in the
                // shared AppConfig field.
                String message = activity.getString(R.string.timeout_english_1);
                AppConfig.notificationProductDetailKey = message;
                AppUtils.showMessageDialog(activity, "ERROR", message);
            } else {
                // A 401 means the server no longer accepts the session, so the user is signed out
                // and redirected.
                response.code();
                AppUtils.signOutAndRedirect(activity.getApplicationContext(), activity);
            }

    }


}
