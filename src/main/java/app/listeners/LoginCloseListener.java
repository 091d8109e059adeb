/*
 * Dismisses the static LoginActivity.updateDialog, then finishes the login activity reached
 * through the UpdateCheckTask holder.
 */
package app.listeners;

import android.view.View;

import com.fenvirio.selfcare.LoginActivity;
import com.fenvirio.selfcare.LoginActivity.UpdateCheckTask;

public class LoginCloseListener implements View.OnClickListener {

    public final UpdateCheckTask holder;

    public LoginCloseListener(UpdateCheckTask h) {
        this.holder = h;
    }

    @Override
    public void onClick(View view) {
        LoginActivity.updateDialog.dismiss();
        holder.activity.finish();
    }
}
