/*
 * Validates the forwarding number typed on the call-forward screen. If the number passes, it sends
 * the forwarding request with the stored access token and the selected telephone number, and the
 * reply goes to CallForwardCallback. A number that fails either check shows a single-button,
 * non-cancelable "Invalid Mobile number." dialog through the screen's static navigation helper
 * instead.
 */
package app.listeners;

import android.view.View;

import com.fenvirio.selfcare.CallForwardRequest;
import com.fenvirio.selfcare.R;

import app.util.AppUtils;
import app.common.LogUtils;
import storage.PrefsUtils;

public class CallForwardSubmitClickListener implements View.OnClickListener {

    public final CallForwardRequest request;

    public CallForwardSubmitClickListener(CallForwardRequest request) {
        this.request = request;
    }

    @Override
    public void onClick(View view) {
        String mobilNumber = LogUtils.textOf(request.mobileNumberText);
        // First check is digits only, at least one; empty text, spaces or a leading "+" fail here
        // and skip the AppUtils check.
        if (mobilNumber.matches("[0-9]+")) {
            // Only the exact result "OK" from AppUtils counts as valid; any other returned text
            // leads to the error dialog.
            if (AppUtils.validateMobileNumber(mobilNumber).equals("OK")) {

                // The progress dialog is shown before the request is queued, and nothing in this
                // method hides it.
                CallForwardRequest.progressHelper.show(request.getString(R.string.wait_msg_english));

                // A missing token falls back to an empty string, giving the header "bearer "; a
                // missing selected number is sent as "NA".
                String accessToken = PrefsUtils.getPref(request, "ACCESS_TOKEN", "");
                String telephoneNumber = PrefsUtils.getPref(request, "SELECTED_TELEPHONE_NUMBER", "NA");

                // enqueue runs the call in the background, so onClick returns at once and the
                // result arrives later in CallForwardCallback.
                CallForwardRequest.apiService.getCallForwardingRequestUrl(LogUtils.concat("bearer ", accessToken), "application/x-www-form-urlencoded", "YOUR_CLIENT_ID", telephoneNumber, mobilNumber, "Y").enqueue(new CallForwardCallback(request));
            } else {
                CallForwardRequest.navigationHelper.positiveButton.setText("OK");
                CallForwardRequest.navigationHelper.negativeButton.setVisibility(View.GONE);
                CallForwardRequest.navigationHelper.dialog.setCancelable(false);
                CallForwardRequest.navigationHelper.showMessage("Error", "Invalid Mobile number.");
                // OK only dismisses the dialog, leaving the user on the screen to correct the
                // number.
                CallForwardRequest.navigationHelper.positiveButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CallForwardRequest.navigationHelper.dismiss();
                    }
                });
            }
        } else {
            // Same dialog as the other branch, here for text that is empty or contains a
            // non-digit.
            CallForwardRequest.navigationHelper.positiveButton.setText("OK");
            CallForwardRequest.navigationHelper.negativeButton.setVisibility(View.GONE);
            CallForwardRequest.navigationHelper.dialog.setCancelable(false);
            CallForwardRequest.navigationHelper.showMessage("Error", "Invalid Mobile number.");
            CallForwardRequest.navigationHelper.positiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CallForwardRequest.navigationHelper.dismiss();
                }
            });
        }
    }
}
