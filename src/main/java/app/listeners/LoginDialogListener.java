/*
 * Dismisses LoginActivity's static errorDialog on click; the LoginTask passed to the constructor
 * is not used.
 */
package app.listeners;

import android.view.View;

import com.fenvirio.selfcare.LoginActivity;

public class LoginDialogListener implements View.OnClickListener {
    public LoginDialogListener(LoginActivity.LoginTask task) {
    }

    @Override
    public void onClick(View v) {
        LoginActivity.errorDialog.dismiss();
    }
}
