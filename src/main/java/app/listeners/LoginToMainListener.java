/*
 * Dismisses the static update dialog, starts MainActivity and finishes the login activity reached
 * through the UpdateCheckTask holder. Because login is finished, Back from MainActivity does not
 * return to it.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.fenvirio.selfcare.LoginActivity;
import com.fenvirio.selfcare.LoginActivity.UpdateCheckTask;
import com.fenvirio.selfcare.MainActivity;

public class LoginToMainListener implements View.OnClickListener {

    public final UpdateCheckTask holder;

    public LoginToMainListener(UpdateCheckTask h) {
        this.holder = h;
    }

    @Override
    public void onClick(View view) {
        LoginActivity.updateDialog.dismiss();
        Intent i = new Intent(holder.activity, MainActivity.class);
        holder.activity.startActivity(i);
        holder.activity.finish();
    }
}
