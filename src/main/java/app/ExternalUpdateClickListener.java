package app;

import com.fenvirio.selfcare.LoginActivity;

/**
 * The Update button on this screen's update dialog; see app.UpdateClickListener.
 */
public class ExternalUpdateClickListener extends app.UpdateClickListener {

    public ExternalUpdateClickListener(LoginActivity.ExternalUpdateCheckTask owner) {
        super(LoginActivity.updateDialog, owner.loginActivity);
    }
}
