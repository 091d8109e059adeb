package app.selfcare.core;

import com.fenvirio.selfcare.ExternalLogins;

/**
 * The Update button on this screen's update dialog; see app.UpdateClickListener.
 */
public class UpdateClickListener extends app.UpdateClickListener {

    public UpdateClickListener(ExternalLogins.UpdateCheckTask owner) {
        super(ExternalLogins.updateDialog, owner.activity);
    }
}
