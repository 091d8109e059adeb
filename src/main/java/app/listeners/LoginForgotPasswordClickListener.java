/*
 * Click handler on the login screen that opens ForgotPasswordActivity with a plain intent; no
 * extras are passed and the login activity is not finished.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.fenvirio.selfcare.ForgotPasswordActivity;
import com.fenvirio.selfcare.LoginActivity;

public class LoginForgotPasswordClickListener implements View.OnClickListener {

    public final LoginActivity activity;

    public LoginForgotPasswordClickListener(LoginActivity loginActivity) {
        activity = loginActivity;
    }

    @Override
    public void onClick(View view) {
        Intent forgotPasswordIntent = new Intent(activity, ForgotPasswordActivity.class);
        activity.startActivity(forgotPasswordIntent);
    }

}
