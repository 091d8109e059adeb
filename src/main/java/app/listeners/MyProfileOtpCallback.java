/*
 * Retrofit callback for the request that sends an OTP during a profile update. When the body
 * reports success, it turns the static infoDialog into an OTP prompt. The prompt's SUBMIT button
 * checks connectivity and input, calls apiService.OTPValidation and hands its result to
 * MyProfileUpdateCallback with the same account and service ids; CANCEL only closes the prompt. A
 * reported failure shows the server's errorShow text, while an exception or network failure shows
 * a generic retry message.
 */
package app.listeners;

import android.text.InputType;
import android.view.View;

import app.api.SimpleResponse;
import app.util.AppUtils;
import app.common.LogUtils;
import storage.PrefsUtils;
import com.fenvirio.selfcare.MyProfileActivity;
import com.fenvirio.selfcare.R;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyProfileOtpCallback implements Callback<SimpleResponse> {

    /**
     * The ids given at construction are carried into the prompt text, the validation call and the
     * MyProfileUpdateCallback created on submit.
     */
    private final MyProfileActivity activity;
    private final String accountId;
    private final String serviceId;
    private final String otpRecipient;

    public MyProfileOtpCallback(MyProfileActivity activity, String mobileNo, String accountId,
                                String serviceId) {
        this.activity = activity;
        // The mobileNo argument becomes otpRecipient. It is named in the prompt text and sent as
        // the last argument of OTPValidation.
        this.otpRecipient = mobileNo;
        this.accountId = accountId;
        this.serviceId = serviceId;
    }

    @Override
    public void onResponse(Call<SimpleResponse> call, Response<SimpleResponse> response) {
        // Both progress dialogs close before the body is read, so neither stays open whichever
        // branch runs.
        MyProfileActivity.progressDialog.dismiss();
        MyProfileActivity.refreshProgressDialog.dismiss();

        try {
            // Any exception here, including a missing body, is logged below and an error shown.
            SimpleResponse responseData = response.body();
            if (responseData.isSuccess) {

                MyProfileActivity.progressDialog.dismiss();
                MyProfileActivity.infoDialog.otpLayout.setVisibility(View.VISIBLE);
                MyProfileActivity.infoDialog.otpInput.setHint("Enter OTP code");
                // setRawInputType asks for a numeric keyboard without changing the field's key
                // listener.
                MyProfileActivity.infoDialog.otpInput.setRawInputType(InputType.TYPE_CLASS_NUMBER);
                // The prompt is non-cancelable, so it closes only through SUBMIT or CANCEL.
                MyProfileActivity.infoDialog.dialog.setCancelable(false);
                MyProfileActivity.infoDialog.showMessage("OTP Authentication", "Please enter OTP code " +
                        "that we sent to your " + otpRecipient);
                MyProfileActivity.infoDialog.positiveButton.setText("SUBMIT");
                MyProfileActivity.infoDialog.positiveButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Connectivity is checked before the input is read and again just before
                        // the request. An empty OTP shows an error and leaves the prompt open. Any
                        // other input dismisses the prompt first.
                        if (AppUtils.isNetworkAvailable(activity)) {
                            String otp = LogUtils.textOf(MyProfileActivity.infoDialog.otpInput);
                            if (otp.equals("")) {
                                AppUtils.showMessageDialog(activity, "Error", "Please enter OTP code");

                            } else {
                                MyProfileActivity.infoDialog.dismiss();
                                if (AppUtils.isNetworkAvailable(activity)) {
                                    MyProfileActivity.progressDialog.show(activity.getString(R.string.progress_authenticating));
                                    // The access token is read from preferences when SUBMIT is
                                    // pressed, not when the callback is built, and is sent with a
                                    // "bearer " prefix.
                                    String accessToken = PrefsUtils.readString(activity, "ACCESS_TOKEN", "");
                                    MyProfileActivity.apiService.OTPValidation(LogUtils.concat("bearer ", accessToken),
                                            "application/x-www-form-urlencoded", "YOUR_CLIENT_ID",
                                            "eBill", otp, otpRecipient)
                                            .enqueue(new MyProfileUpdateCallback(activity, accountId, serviceId));
                                    // resendTimer is cancelled only after the validation request
                                    // is enqueued. An empty OTP or a missing connection leaves it
                                    // running.
                                    activity.resendTimer.cancel();

                                } else {
                                    AppUtils.showMessageDialog(activity, "No Internet", activity.getString(R.string.network_error_msg_english));
                                }
                            }
                        } else {
                            AppUtils.showMessageDialog(activity, "No Internet", activity.getString(R.string.network_error_msg_english));
                        }
                    }
                });
                MyProfileActivity.infoDialog.negativeButton.setText("CANCEL");
                MyProfileActivity.infoDialog.negativeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MyProfileActivity.infoDialog.dismiss();
                    }
                });

            } else {
                // errorShow is passed to the static messageDialog, with "ERROR" as the second
                // argument, and also to AppUtils.showMessageDialog under the "Error" title.
                String error = responseData.errorShow;
                MyProfileActivity.messageDialog.showMessage(error, "ERROR");
                AppUtils.showMessageDialog(activity, "Error", error);
            }

        } catch (Exception e) {
            LogUtils.logError("Acme Selfcare BroadbandSummaryActivity Exception :", e);
            AppUtils.showMessageDialog(activity, "Error", "Unable to process the request. Please try again.");
        }
    }

    @Override
    public void onFailure(Call<SimpleResponse> call, Throwable t) {
        // Both progress dialogs close on failure, then the call is cancelled.
        MyProfileActivity.progressDialog.dismiss();
        MyProfileActivity.refreshProgressDialog.dismiss();
        String error = "Acme Selfcare BroadbandSummaryActivity onFailure :" + t;
        AppUtils.showMessageDialog(activity, "Error", "Unable to process the request. Please try again.");
        call.cancel();
    }

}
