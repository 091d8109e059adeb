/*
 * Keeps the resend button on the forgot-password screen disabled, with a disabled background, on
 * each tick of the countdown, and re-enables it with the blue ripple background when the countdown
 * finishes. The duration and tick interval come from the caller.
 */
package app.listeners;

import android.os.CountDownTimer;

import com.fenvirio.selfcare.ForgotPasswordAuthenticationActivity;
import com.fenvirio.selfcare.R;

public class ResendCountDownTimer extends CountDownTimer {
    public final ForgotPasswordAuthenticationActivity activity;

    public ResendCountDownTimer(ForgotPasswordAuthenticationActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.resendButton.setBackground(activity.getResources().getDrawable(R.drawable.bg_ripple_button_blue));
        activity.resendButton.setEnabled(true);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        long seconds = millisUntilFinished / 1000;
        // The disabled state is reapplied on every tick, so the button stays off for the whole
        // countdown.
        activity.resendButton.setBackground(activity.getResources().getDrawable(R.drawable.button_disabled));
        activity.resendButton.setEnabled(false);
    }
}
