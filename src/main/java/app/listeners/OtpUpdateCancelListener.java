/*
 * Cancel on the update-details dialog: the static dialog is dismissed, then the activity held by
 * the update check task is finished without opening another screen.
 */
package app.listeners;

import android.view.View;

import com.fenvirio.selfcare.OTPConfirmActivity;

public class OtpUpdateCancelListener implements View.OnClickListener {
    public final OTPConfirmActivity.AppUpdateCheckTask dialog;

    public OtpUpdateCancelListener(OTPConfirmActivity.AppUpdateCheckTask dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        OTPConfirmActivity.dialogUpdateDetails.dismiss();
        dialog.activity.finish();
    }
}
