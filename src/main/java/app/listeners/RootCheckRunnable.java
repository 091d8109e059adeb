/*
 * Runnable for the splash screen's update task that shows an error message when PrefsUtils reports
 * a rooted device and, in both cases, then finishes the splash activity.
 */
package app.listeners;

import storage.PrefsUtils;
import com.fenvirio.selfcare.SplashActivity;

public class RootCheckRunnable implements Runnable {

    public final SplashActivity.UpdateCheckTask owner;

    public RootCheckRunnable(SplashActivity.UpdateCheckTask updateCheckTask) {
        owner = updateCheckTask;
    }

    @Override
    public void run() {
        boolean isDeviceRooted = PrefsUtils.isDeviceRooted();
        if (isDeviceRooted) {
            SplashActivity.messageDialog.showMessage("This App is not functioning on rooted device..!","ERROR");
        }
        owner.splashActivity.finish();
    }
}
