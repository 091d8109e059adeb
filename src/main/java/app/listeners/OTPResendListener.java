/*
 * Resend click handler on the OTP screen that calls the activity's submitOtp, stops the resend
 * countdown, and leaves the resend button enabled with the active style.
 */
package app.listeners;

import android.view.View;

import com.fenvirio.selfcare.OTPConfirmActivity;
import com.fenvirio.selfcare.R;

public class OTPResendListener implements View.OnClickListener {

    public final OTPConfirmActivity activity;

    public OTPResendListener(OTPConfirmActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.submitOtp();

        activity.resendTimer.cancel();

        activity.btnResendOTP.setBackground(activity.getResources().getDrawable(R.drawable.bg_ripple_button_blue));
        activity.btnResendOTP.setEnabled(true);

    }

}
