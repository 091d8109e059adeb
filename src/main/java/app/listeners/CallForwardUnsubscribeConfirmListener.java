/*
 * Validates the number typed on the call-forward unsubscribe screen and sends the request when it
 * passes. The input must be digits only and must then pass AppUtils.validateMobileNumber, which
 * has to return exactly "OK". Either failure shows the same non-cancelable error dialog. On
 * success, a loader is shown and an asynchronous call is enqueued whose reply goes to
 * CallForwardUnsubscribeCallback.
 */
package app.listeners;

import android.view.View;

import com.fenvirio.selfcare.CallForwardUnsubscribe;
import com.fenvirio.selfcare.R;

import app.util.AppUtils;
import storage.PrefsUtils;
import app.common.LogUtils;

public class CallForwardUnsubscribeConfirmListener implements View.OnClickListener {

    public final CallForwardUnsubscribe activity;

    public CallForwardUnsubscribeConfirmListener(CallForwardUnsubscribe activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String number = LogUtils.getTrimmedText(this.activity.mobileNumberText);
        // The regex must match the whole trimmed text and needs at least one digit, so an empty
        // field, "+123" and "077 123" all fail here.
        if (number.matches("[0-9]+")) {
            String isValidNumber = AppUtils.validateMobileNumber(number);
            if (isValidNumber.equals("OK")) {
                CallForwardUnsubscribe.progressHelper.showLoader(this.activity.getString(R.string.wait_msg_english));
                String accessToken = PrefsUtils.getPreference(this.activity, "ACCESS_TOKEN", "");
                // The account's telephone number defaults to "NA" when none was stored. It is sent
                // along with the typed number and a fixed "N" argument.
                String selectedTelephoneNumber = PrefsUtils.getPreference(this.activity, "SELECTED_TELEPHONE_NUMBER", "NA");
                CallForwardUnsubscribe.apiService.getCallForwardingRequestUrl(LogUtils.bearerToken("bearer ", accessToken), "application/x-www-form-urlencoded", "YOUR_SUBSCRIPTION_KEY", selectedTelephoneNumber, number, "N").enqueue(new CallForwardUnsubscribeCallback(this.activity));
            } else {
                // The dialog helper is static and shared, so the button text, hidden cancel button
                // and cancelability are set each time before it is shown.
                CallForwardUnsubscribe.navigationHelper.okButton.setText("OK");
                CallForwardUnsubscribe.navigationHelper.cancelButton.setVisibility(View.GONE);
                CallForwardUnsubscribe.navigationHelper.dialog.setCancelable(false);
                CallForwardUnsubscribe.navigationHelper.showMessage("Error", "Invalid Mobile number.");
                CallForwardUnsubscribe.navigationHelper.okButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CallForwardUnsubscribe.navigationHelper.dismiss();
                    }
                });
            }
        } else {
            CallForwardUnsubscribe.navigationHelper.okButton.setText("OK");
            CallForwardUnsubscribe.navigationHelper.cancelButton.setVisibility(View.GONE);
            CallForwardUnsubscribe.navigationHelper.dialog.setCancelable(false);
            CallForwardUnsubscribe.navigationHelper.showMessage("Error", "Invalid Mobile number.");
            CallForwardUnsubscribe.navigationHelper.okButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CallForwardUnsubscribe.navigationHelper.dismiss();
                }
            });
        }

    }
}
