package app.core.ui;

import com.fenvirio.selfcare.SplashActivity;

/**
 * The Update button on this screen's update dialog; see app.UpdateClickListener.
 */
public class SplashUpdateListener extends app.UpdateClickListener {

    public SplashUpdateListener(SplashActivity.UpdateCheckTask owner) {
        super(SplashActivity.updateDialog, owner.splashActivity);
    }
}
