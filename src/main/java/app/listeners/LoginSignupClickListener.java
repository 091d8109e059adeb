/*
 * Click handler on the login screen that starts the signup screen with a plain intent carrying no
 * extras; the login activity does not finish here.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.fenvirio.selfcare.LoginActivity;
import com.fenvirio.selfcare.SignupActivity;

public class LoginSignupClickListener implements View.OnClickListener {
    private final LoginActivity activity;

    public LoginSignupClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.activity, SignupActivity.class);
        this.activity.startActivity(intent);
    }
}
