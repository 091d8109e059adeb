/*
 * Forwards each click to ForgotPasswordActivity.validateAndResend and makes no checks of its own.
 */
package app.listeners;

import android.view.View;

import com.fenvirio.selfcare.ForgotPasswordActivity;

public class ForgotPasswordClickListener implements View.OnClickListener {

    public final ForgotPasswordActivity forgotPasswordScreen;

    public ForgotPasswordClickListener(ForgotPasswordActivity actRanking){
        forgotPasswordScreen = actRanking;
    }

    @Override
    public void onClick(View v) {
        forgotPasswordScreen.validateAndResend();
    }
}
