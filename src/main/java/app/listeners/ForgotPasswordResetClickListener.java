/*
 * Submits the new password, then cancels the static resendTimer and re-enables the resend button
 * with the blue ripple background, so the resend button can be used again at once.
 */
package app.listeners;

import android.view.View;

import com.fenvirio.selfcare.ForgotPasswordAuthenticationActivity;
import com.fenvirio.selfcare.R;

public class ForgotPasswordResetClickListener implements View.OnClickListener {
    public final ForgotPasswordAuthenticationActivity activity;

    public ForgotPasswordResetClickListener(ForgotPasswordAuthenticationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitNewPassword();
        // resendTimer is a static field, so this cancels the one shared countdown rather than a
        // per-instance one.
        ForgotPasswordAuthenticationActivity.resendTimer.cancel();
        activity.resendButton.setBackground(activity.getResources().getDrawable(R.drawable.bg_ripple_button_blue));
        activity.resendButton.setEnabled(true);
    }
}
