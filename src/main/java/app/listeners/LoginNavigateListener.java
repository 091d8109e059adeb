/*
 * Handler for the update dialog shown at login that dismisses the static dialog and opens the main
 * screen, reaching the login activity through the update check task it holds.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.fenvirio.selfcare.LoginActivity;
import com.fenvirio.selfcare.MainActivity;

public class LoginNavigateListener implements View.OnClickListener {

    public final LoginActivity.ExternalUpdateCheckTask updateCheckTask;

    public LoginNavigateListener(LoginActivity.ExternalUpdateCheckTask updateCheckTask) {
        this.updateCheckTask = updateCheckTask;
    }

    @Override
    public void onClick(View v) {
        LoginActivity.updateDialog.dismiss();

        Intent intent = new Intent(updateCheckTask.loginActivity, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // CLEAR_TASK takes effect only together with NEW_TASK, and together they empty the old
        // task before the main screen starts.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        updateCheckTask.loginActivity.startActivity(intent);
        updateCheckTask.loginActivity.finish();
    }
}
