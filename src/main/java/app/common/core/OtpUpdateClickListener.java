package app.common.core;

import com.fenvirio.selfcare.OTPConfirmActivity;

/**
 * The Update button on this screen's update dialog; see app.UpdateClickListener.
 */
public class OtpUpdateClickListener extends app.UpdateClickListener {

    public OtpUpdateClickListener(OTPConfirmActivity.AppUpdateCheckTask owner) {
        super(OTPConfirmActivity.dialogUpdateDetails, owner.activity);
    }
}
