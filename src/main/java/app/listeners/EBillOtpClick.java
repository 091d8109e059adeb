/*
 * Handles the submit click in the e-bill OTP dialog. After it checks connectivity and that an OTP
 * was typed, it closes the dialog and shows the authenticating progress. It then starts an
 * OtpAuthTask with a GET URL built from the code and the entered email.
 */
package app.listeners;

import android.net.Uri;
import android.view.View;

import app.util.AppUtils;
import app.common.LogUtils;
import com.fenvirio.selfcare.EBillActivity;
import com.fenvirio.selfcare.R;

public class EBillOtpClick implements View.OnClickListener {

    /**
     * The enclosing OTP check task, used only to reach its activity for context, dialogs, the
     * entered email and the inner task.
     */
    private final EBillActivity.EmailOtpCheckTask host;

    public EBillOtpClick(EBillActivity.EmailOtpCheckTask host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        if (AppUtils.isNetworkAvailable(host.activity)) {
            String otpCode = LogUtils.textOf(EBillActivity.otpDialog.otpInput);
            // An empty OTP leaves the dialog open and shows an error instead of sending a request.
            if (otpCode.equals("")) {
                AppUtils.showMessageDialog(host.activity, "Error", "Please enter OTP code");
            } else {
                EBillActivity.otpDialog.dismiss();
                EBillActivity.progressDialog.show(host.activity.getString(R.string.progress_authenticating));
                String otpAuthRequestApiUrl = "https://api.telco.example/api/ebill/OTPeBillAuthRequest";

                // The email is passed through Uri.encode so characters such as '@' or '+' keep
                // their meaning in the query string.
                String getUrl = otpAuthRequestApiUrl + "?otpCode=" + otpCode + "&econtact=" + Uri.encode(host.activity.enteredEmail);

                host.activity.new OtpAuthTask().execute(getUrl);

            }
        } else
            AppUtils.showMessageDialog(host.activity, "No Internet", host.activity.getString(R.string.network_error_msg_english));
    }
}
