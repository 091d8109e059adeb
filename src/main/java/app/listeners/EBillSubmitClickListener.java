/*
 * Starts the e-bill user check for a mobile contact. After the network and terms checks pass, it
 * validates the typed number, shows a progress dialog and hands a query URL built from the
 * activity's number, account and telephone fields to the activity's MobileOtpCheckTask. Validation
 * results are written back into the activity's fields and error text.
 */
package app.listeners;

import android.view.View;

import app.util.AppUtils;
import com.fenvirio.selfcare.EBillActivity;
import com.fenvirio.selfcare.R;
import app.common.LogUtils;

public class EBillSubmitClickListener implements View.OnClickListener {

  public final EBillActivity activity;

  public EBillSubmitClickListener(EBillActivity activity) {
    this.activity = activity;
  }

  public void onClick(View arg0) {
    // This is set only when the terms are accepted and the number validates; while it stays false,
    // no request is sent.
    boolean proceed = false;
    if (AppUtils.isNetworkAvailable(activity)) {
      // Compares against the exact string "YES"; any other value clears enteredMobile and leaves
      // proceed false.
      if (activity.termsAccepted.equals("YES")) {
        activity.enteredMobile = LogUtils.getText(activity.mobileEdit);

        String mobileResult = AppUtils.validateMobileNumber(activity.enteredMobile);
        // validateMobileNumber returns "OK" on success and otherwise the message to show under the
        // field.
        if (mobileResult.equals("OK")) {
          activity.mobileErrorText.setText("");
          activity.mobileErrorText.setVisibility(View.INVISIBLE);
          proceed = true;
        } else {
          activity.mobileErrorText.setText(mobileResult);
          activity.mobileErrorText.setVisibility(View.VISIBLE);
        }
      } else {
        activity.enteredMobile = "";
      }

      if (proceed) {
        EBillActivity.progressDialog.showProgress(activity.getString(R.string.progress_validating));
        StringBuilder url = new StringBuilder();

        url.append("https://api.sample-portal.example/portal/app/api/ebill/");
        url.append("eBillCheckUserExistV2?");
        url.append("econtact=");
        url.append(activity.enteredMobile);
        url.append("&econtactType=MOBILE");

        url.append("&accountNo=");
        url.append(activity.accountNo);
        url.append("&tpNo=");
        url.append(activity.telNo);

        activity.new MobileOtpCheckTask().execute(url.toString());
      }
    } else {
      String errorMessage = activity.getString(R.string.network_error_msg_english);
      AppUtils.showMessageDialog(activity, "No Internet", errorMessage);
    }
  }

}
