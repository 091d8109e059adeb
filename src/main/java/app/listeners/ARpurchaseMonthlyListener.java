/*
 * Shows the monthly detailed-report charge notice in the static ARpurchase.messageDialog and sets
 * up its three buttons for this offer. Add to Bill calls activity.loadPurchaseReport("1"), Pay Now
 * calls activity.callPrePaidPayment("1"), and Cancel only closes the dialog. The dialog and loader
 * are static, so each click here resets the button texts and replaces the earlier click handlers.
 * Whichever offer the user opened last therefore decides what the buttons do.
 */
package app.listeners;

import android.view.View;

import app.util.AppUtils;
import com.fenvirio.selfcare.ARpurchase;
import com.fenvirio.selfcare.R;

public class ARpurchaseMonthlyListener implements View.OnClickListener {

    public final ARpurchase activity;

    public ARpurchaseMonthlyListener(ARpurchase a) {
        this.activity = a;
    }

    @Override
    public void onClick(View view) {

        // Texts and visibility are set on every open because the static dialog object keeps
        // whatever state an earlier use left on it.
        ARpurchase.messageDialog.addToBillButton.setText("Add to Bill");
        ARpurchase.messageDialog.addToBillButton.setVisibility(View.VISIBLE);
        ARpurchase.messageDialog.payNowButton.setText("Pay Now");
        ARpurchase.messageDialog.cancelButton.setVisibility(View.VISIBLE);
        ARpurchase.messageDialog.cancelButton.setText("Cancel");
        ARpurchase.messageDialog.show("Notice", "Enabling the detailed report will charge Rs.40 (+tax) per month monthly");
        // The handlers are attached after show, which is fine because button clicks only arrive
        // after this method returns.
        ARpurchase.messageDialog.addToBillButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARpurchase.messageDialog.dismiss();
                // The dialog is dismissed first. When offline, no request is sent and a No
                // Internet dialog is shown instead. Otherwise the shared loader is shown and then
                // the request starts.
                if(AppUtils.isNetworkAvailable(activity)) {
                    ARpurchase.loader.show(activity.getString(R.string.wait_msg_english));
                    activity.loadPurchaseReport("1");
                } else {
                    String msg = activity.getString(R.string.network_error_msg_english);
                    AppUtils.showMessageDialog(activity, "No Internet", msg);
                }
            }
        });

        ARpurchase.messageDialog.payNowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARpurchase.messageDialog.dismiss();
                if(AppUtils.isNetworkAvailable(activity)) {
                    ARpurchase.loader.show(activity.getString(R.string.wait_msg_english));
                    activity.callPrePaidPayment("1");
                } else {
                    String msg = activity.getString(R.string.network_error_msg_english);
                    AppUtils.showMessageDialog(activity, "No Internet", msg);
                }
            }
        });

        ARpurchase.messageDialog.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARpurchase.messageDialog.dismiss();
            }
        });
    }
}
