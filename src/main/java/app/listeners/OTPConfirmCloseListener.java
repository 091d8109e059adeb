/*
 * Close handler for the OTP confirmation screen that finishes the screen using the default exit
 * transition.
 */
package app.listeners;

import android.view.View;

import com.fenvirio.selfcare.OTPConfirmActivity;

public class OTPConfirmCloseListener implements View.OnClickListener {

    public final OTPConfirmActivity activity;

    public OTPConfirmCloseListener(OTPConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
