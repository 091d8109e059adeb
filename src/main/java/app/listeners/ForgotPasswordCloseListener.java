/*
 * Click handler that closes the forgot-password screen by finishing the activity it was built
 * with.
 */
package app.listeners;

import android.view.View;

import com.fenvirio.selfcare.ForgotPasswordActivity;

public class ForgotPasswordCloseListener implements View.OnClickListener {
    public final ForgotPasswordActivity activity;

    public ForgotPasswordCloseListener(ForgotPasswordActivity forgotPasswordActivity) {
        activity = forgotPasswordActivity ;
    }
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
