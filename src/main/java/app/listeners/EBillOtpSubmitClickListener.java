/*
 * Click handler for the e-bill OTP dialog: with a network connection and a non-empty code it
 * closes the OTP dialog, shows an authenticating progress dialog and runs an OtpSubmitTask on the
 * e-bill activity with a request address built from the code and the entered mobile.
 */
package app.listeners;

import android.view.View;

import app.common.LogUtils;
import app.util.AppUtils;
import com.fenvirio.selfcare.EBillActivity;
import com.fenvirio.selfcare.R;

public class EBillOtpSubmitClickListener implements View.OnClickListener {

    public final EBillActivity.MobileOtpCheckTask owner;

    public EBillOtpSubmitClickListener(EBillActivity.MobileOtpCheckTask mobileOtpCheckTask) {
        owner = mobileOtpCheckTask;
    }

    @Override
    public void onClick(View view) {
        if (AppUtils.isNetworkAvailable(owner.ebillActivity)) {
            String otpCode = LogUtils.getText(EBillActivity.otpDialog.otpInput);
            // An empty code shows an error and keeps the OTP dialog open, so the user can type the
            // code and submit again.
            if (otpCode.equals("")) {
                AppUtils.showMessageDialog(owner.ebillActivity, "Error", "Please enter OTP code");
            } else {
                EBillActivity.otpDialog.dismiss();
                EBillActivity.progressDialog.show(owner.ebillActivity.getString(R.string.progress_authenticating));

                final String AUTHENTICATE_MOBILE_OTP = "https://app.carrier.example/api/ebill/OTPeBillAuthRequest?otpCode="
                        + otpCode + "&econtact=" + owner.ebillActivity.enteredMobile;
                // OtpSubmitTask is an inner class, so it is created through the activity instance.
                owner.ebillActivity.new OtpSubmitTask().execute(AUTHENTICATE_MOBILE_OTP);
            }
        } else {
            AppUtils.showMessageDialog(owner.ebillActivity, "No Internet", owner.ebillActivity.getString(R.string.network_error_msg_english));
        }
    }

}
