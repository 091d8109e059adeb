/*
 * Guards entry to the extra-data screen from the main screen. When the account spinner is disabled
 * or AppUtils.extraGbEnabled is false, it shows a single-button notice on the shared service
 * dialog; otherwise it opens GetExGBActivity.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import app.util.AppUtils;
import com.fenvirio.selfcare.GetExGBActivity;
import com.fenvirio.selfcare.MainActivity;

public class MainActivityExtraGbClickListener implements View.OnClickListener {

  public final MainActivity activity;

  public MainActivityExtraGbClickListener(MainActivity activity) {
    this.activity = activity;
  }

  public void onClick(View arg0) {
    // Either condition alone blocks entry; both must pass before the screen opens.
    if ((!activity.accountSpinner.isEnabled()) || (!AppUtils.extraGbEnabled)) {
      MainActivity.serviceDialog.okButton.setText("OK");
      // The notice cannot be dismissed by back or outside taps, so only the OK button closes it.
      MainActivity.serviceDialog.dialog.setCancelable(false);
      MainActivity.serviceDialog.showMessage(
          "Insufficient permissions",
          "Please change the SLT package for purchase Extra Data.");
      MainActivity.serviceDialog.okButton.setOnClickListener(
          new View.OnClickListener() {
            public void onClick(View arg0) {
              MainActivity.serviceDialog.dismissDialog();
            }
          });
      MainActivity.serviceDialog.cancelButton.setVisibility(View.GONE);
    } else {
      Intent exgbIntent = new Intent(activity, GetExGBActivity.class);
      activity.startActivity(exgbIntent);
    }
  }
}
