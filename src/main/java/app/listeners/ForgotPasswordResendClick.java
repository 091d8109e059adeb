/*
 * Resends the password-reset OTP on click. It shows the sending progress dialog, starts a
 * ResendOtpTask for the activity's username and login type, and starts the shared static resend
 * countdown timer.
 */
package app.listeners;

import android.view.View;

import com.fenvirio.selfcare.ForgotPasswordAuthenticationActivity;
import com.fenvirio.selfcare.R;

public class ForgotPasswordResendClick implements View.OnClickListener {

    private final ForgotPasswordAuthenticationActivity activity;

    public ForgotPasswordResendClick(ForgotPasswordAuthenticationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ForgotPasswordAuthenticationActivity.passwordLoadingDialog.show(activity.getString(R.string.pin_sending_msg_english));
        String getUrl = "https://api.telco.example/api/Account/ResendOTPV2?username=" + activity.username;
        activity.new ResendOtpTask(activity.username, activity.loginType).execute(new String[]{getUrl});
        // The timer starts right after the task is queued and does not wait for the request's
        // result.
        ForgotPasswordAuthenticationActivity.resendTimer.start();
    }
}
