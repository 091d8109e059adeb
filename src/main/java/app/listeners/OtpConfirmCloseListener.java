package app.listeners;

import android.view.View;

import com.fenvirio.selfcare.OTPConfirmActivity;

/**
 * Closes the update dialog, then the activity held by the task.
 */
public class OtpConfirmCloseListener implements View.OnClickListener {
    public final OTPConfirmActivity.AppUpdateCheckTask dialog;

    public OtpConfirmCloseListener(OTPConfirmActivity.AppUpdateCheckTask dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Dismissing first keeps the dialog from outliving its activity's window.
        OTPConfirmActivity.updateDialog.dismiss();
        dialog.activity.finish();
    }
}
