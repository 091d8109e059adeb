/*
 * On click, dismisses the static update-details dialog, opens the main screen and finishes the OTP
 * confirm activity reached through the held task's activity field, so back does not return to it.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.fenvirio.selfcare.MainActivity;
import com.fenvirio.selfcare.OTPConfirmActivity;

public class OtpConfirmHomeClickListener implements View.OnClickListener {
    public final OTPConfirmActivity.AppUpdateCheckTask dialog;

    public OtpConfirmHomeClickListener(OTPConfirmActivity.AppUpdateCheckTask dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        OTPConfirmActivity.dialogUpdateDetails.dismiss();
        Intent i = new Intent(dialog.activity, MainActivity.class);
        dialog.activity.startActivity(i);
        dialog.activity.finish();
    }
}
