/*
 * Dismisses the static update dialog on LoginActivity, then finishes the login activity held by
 * the update-check task.
 */
package app.listeners;

import android.view.View;

import com.fenvirio.selfcare.LoginActivity;

public class LoginCloseClickListener implements View.OnClickListener {

    public final LoginActivity.ExternalUpdateCheckTask owner;

    public LoginCloseClickListener(LoginActivity.ExternalUpdateCheckTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // The dialog is dismissed before its activity finishes, so it is not left attached to a
        // closing window.
        LoginActivity.updateDialog.dismiss();
        owner.activity.finish();
    }
}
