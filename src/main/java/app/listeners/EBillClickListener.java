/*
 * Click handler that only dismisses the e-bill screen's static OTP dialog; the task passed to the
 * constructor is ignored.
 */
package app.listeners;

import android.view.View;

import com.fenvirio.selfcare.EBillActivity;

public class EBillClickListener implements View.OnClickListener {
    public EBillClickListener(EBillActivity.EmailOtpCheckTask emailOtpCheckTask) {
    }

    @Override
    public void onClick(View view) {
        EBillActivity.otpDialog.dismiss();
    }
}
