/*
 * Retrofit callback for a call-forward request that hides the shared static progress helper and
 * then turns the server's reply into a dialog. A successful HTTP response whose isSuccess string
 * parses as true shows a success dialog, and any other parsed body shows an error dialog with the
 * server's errorShow text. Each dialog gets its own pair of button listeners. A non-401 HTTP error
 * shows a timeout message and also stores it in a global config field, while a 401 signs the user
 * out and redirects.
 */
package app.listeners;

import android.view.View;

import app.api.StatusResponse;
import app.model.AppConfig;
import app.util.AppUtils;
import com.fenvirio.selfcare.CallForwardRequest;
import com.fenvirio.selfcare.R;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CallForwardCallback implements Callback<StatusResponse> {
    public final CallForwardRequest activity;

    public CallForwardCallback(CallForwardRequest activity)
    {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<StatusResponse> call, Throwable throwable)
    {
        // A network failure only hides the progress indicator and cancels the call, so the user
        // gets no dialog from this path.
        CallForwardRequest.progressHelper.hide();
        String message = "Acme Portal BroadbandSummaryActivity onFailure :" + throwable;
        call.cancel();
    }

    @Override
    public void onResponse(Call<StatusResponse> call, Response<StatusResponse> response)

    {
        // Progress is hidden before any branch, so every outcome clears it, including the 401
        // sign-out.
        CallForwardRequest.progressHelper.hide();
        if (response.isSuccessful()) {
            String requestingTAG = "Acme Portal ExGBActivity onSuccessResponse ";
            String str = requestingTAG + response;
            try {
                StatusResponse statusResponse = response.body();
                // isSuccess is a string, and Boolean.parseBoolean treats anything but a
                // case-insensitive "true", including null, as false, so such bodies take the error
                // branch.
                if (Boolean.parseBoolean(statusResponse.isSuccess)) {

                    if (Boolean.parseBoolean(statusResponse.isSuccess)) {

                        // The shared dialog becomes a single non-cancellable OK button, so the
                        // user must acknowledge the result; the cancel listener set below is
                        // attached to a hidden button.
                        CallForwardRequest.navigationHelper.okButton.setText("Ok");
                        CallForwardRequest.navigationHelper.cancelButton.setVisibility(View.GONE);
                        CallForwardRequest.navigationHelper.dialog.setCancelable(false);
                        CallForwardRequest.navigationHelper.show("Success", statusResponse.errorShow);

                        CallForwardRequest.navigationHelper.okButton.setOnClickListener(new CallForwardCloseListener(activity));
                        CallForwardRequest.navigationHelper.cancelButton.setOnClickListener(new CallForwardDismissListener(activity));
                    }

                } else {


                    // This uses the same single-button setup as the success case, but with error
                    // listeners and the server's errorShow text as the message.
                    CallForwardRequest.navigationHelper.okButton.setText("Ok");
                    CallForwardRequest.navigationHelper.cancelButton.setVisibility(View.GONE);
                    CallForwardRequest.navigationHelper.dialog.setCancelable(false);
                    CallForwardRequest.navigationHelper.show("Error", statusResponse.errorShow);

                    CallForwardRequest.navigationHelper.okButton.setOnClickListener(new CallForwardErrorOkListener(activity));
                    CallForwardRequest.navigationHelper.cancelButton.setOnClickListener(new CallForwardInfoClickListener(activity));


                }
            } catch (Exception e) {
                // A null body, or any runtime error while building the dialog, lands here and
                // shows the generic timeout message.
                String error = "Acme Portal BroadbandSummaryActivity Exception :" + e;
                AppUtils.showMessageDialog(activity, "ERROR", activity.getString(R.string.timeout_english_1));
            }
        } else if (response.code() != 401) {
            // Any non-2xx code other than 401 is reported as a timeout, and the text is also kept
            // in the shared AppConfig field.
            String message = activity.getString(R.string.timeout_english_1);
            AppConfig.notificationProductDetailKey = message;
            AppUtils.showMessageDialog(activity, "ERROR", message);
        } else {
            // Only a 401 reaches here, and AppUtils then signs the user out and redirects.
            response.code();
            AppUtils.signOutAndRedirect(activity.getApplicationContext(), activity);
        }
    }

}
