/*
 * Closes the splash screen from the update dialog: it dismisses the static
 * SplashActivity.updateDialog first, then finishes the activity held by the UpdateCheckTask owner.
 */
package app.listeners;

import android.view.View;

import com.fenvirio.selfcare.SplashActivity;

public class SplashCloseListener implements View.OnClickListener {
    private final SplashActivity.UpdateCheckTask owner;

    public SplashCloseListener(SplashActivity.UpdateCheckTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        SplashActivity.updateDialog.dismiss();
        owner.activity.finish();
    }
}
