/*
 * Click handler that only dismisses LoginActivity's static errorDialog; it keeps no reference to
 * the LoginTask it is given.
 */
package app.listeners;

import android.view.View;

import com.fenvirio.selfcare.LoginActivity;

public class LoginRetryListener implements View.OnClickListener {
    public LoginRetryListener(LoginActivity.LoginTask task) {
    }

    @Override
    public void onClick(View v) {
        LoginActivity.errorDialog.dismiss();
    }
}
