/*
 * Lets the user continue past the splash screen's update dialog. It dismisses the static dialog
 * and starts MainActivity from the splash activity held by the update-check task.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.fenvirio.selfcare.MainActivity;
import com.fenvirio.selfcare.SplashActivity;

public class SplashContinueListener implements View.OnClickListener {

    public final SplashActivity.UpdateCheckTask updateCheckTask;

    public SplashContinueListener(SplashActivity.UpdateCheckTask updateCheckTask) {
        this.updateCheckTask = updateCheckTask;
    }

    @Override
    public void onClick(View v) {

        SplashActivity.updateDialog.dismiss();

        Intent mainIntent = new Intent(updateCheckTask.splashActivity, MainActivity.class);
        updateCheckTask.splashActivity.startActivity(mainIntent);
        // The splash activity is finished after MainActivity starts, so pressing back from the
        // main screen does not return to it.
        updateCheckTask.splashActivity.finish();
    }
}
