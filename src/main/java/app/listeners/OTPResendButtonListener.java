/*
 * When online, resends the OTP. It shows the resend progress dialog, builds the request URL from
 * clientUserName and dataBundle, runs the activity's ResendOtpTask with that URL, and starts
 * resendTimer. When offline, it only shows a No Internet dialog.
 */
package app.listeners;

import android.view.View;

import app.util.AppUtils;
import com.fenvirio.selfcare.OTPConfirmActivity;
import com.fenvirio.selfcare.R;

public class OTPResendButtonListener implements View.OnClickListener {

    public final OTPConfirmActivity activity;

    public OTPResendButtonListener(OTPConfirmActivity a) {
        this.activity = a;
    }

    @Override
    public void onClick(View v) {
        if (AppUtils.isNetworkAvailable(activity)) {
            OTPConfirmActivity.dialogResend.show(activity.getString(R.string.pin_sending_msg_english));

            String mUrl = "https://selfcare.example/api/Account/ResendOTPV2?username=" + activity.clientUserName + "&referenceNumber=" + activity.dataBundle;

            // ResendOtpTask is an inner class, so it has to be created through the activity
            // instance.
            activity.new ResendOtpTask(activity.clientUserName, activity.loginType).execute(new String[]{mUrl});

            activity.resendTimer.start();
        } else {
            String msg = activity.getString(R.string.network_error_msg_english);
            AppUtils.showMessageDialog(activity, "No Internet", msg);
        }
    }
}
