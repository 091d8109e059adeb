/*
 * Click handler that dismisses EBillActivity's static OTP dialog, acting only on that static field
 * and keeping no state of its own.
 */
package app.listeners;

import android.view.View;

import com.fenvirio.selfcare.EBillActivity;

public class EBillDismissClickListener implements View.OnClickListener {

    public EBillDismissClickListener(EBillActivity.MobileOtpCheckTask otpCheckTask) {
    }

    @Override
    public void onClick(View view) {
        EBillActivity.otpDialog.dismiss();
    }

}
