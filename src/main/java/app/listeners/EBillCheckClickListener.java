/*
 * Validates the mobile number entered on the e-bill screen and, when it is valid and a network is
 * available, starts an async check of that contact against the account and telephone number held
 * by the activity. Validation errors are shown inline rather than in a dialog.
 */
package app.listeners;

import android.view.View;

import app.common.LogUtils;
import app.util.AppUtils;
import com.fenvirio.selfcare.EBillActivity;
import com.fenvirio.selfcare.R;

public class EBillCheckClickListener implements View.OnClickListener {
    public final EBillActivity activity;

    public EBillCheckClickListener(EBillActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (AppUtils.isNetworkAvailable(activity)) {
            String message;
            boolean validBill = true;
            // The trimmed number is stored on the activity before validation, so the field is
            // updated even when the number is rejected.
            activity.enteredMobile = LogUtils.getTrimmedText(activity.mobileUpdatedEdit);
            message = AppUtils.validateMobileNumber(activity.enteredMobile);
            // validateMobileNumber returns the literal "OK" on success, or otherwise an error
            // message to display.
            if (message.equals("OK")) {
                activity.mobileErrorUpdatedText.setText("");
                activity.mobileErrorUpdatedText.setVisibility(View.INVISIBLE);
            } else {
                activity.mobileErrorUpdatedText.setText(message);
                activity.mobileErrorUpdatedText.setVisibility(View.VISIBLE);
                validBill = false;
            }

            if (validBill) {
                EBillActivity.progressDialog.show(activity.getString(R.string.progress_validating));
                String url = "https://api.provider.example/int/api/ebill/eBillCheckUserExistV2?econtact=" + activity.enteredMobile + "&econtactType=MOBILE&accountNo=" + activity.accountNo + "&tpNo=" + activity.telNo;
                activity.new MobileOtpCheckTask().execute(new String[]{url});
            }
        } else {
            AppUtils.showMessageDialog(activity, "No Internet", activity.getString(R.string.network_error_msg_english));
        }
    }
}
