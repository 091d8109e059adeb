/*
 * Asks the user to confirm unsubscribing from the current data add-on and, on confirmation, sends
 * the unsubscription request. Each click reconfigures the static alert helper, shows it, then
 * attaches new handlers to its buttons. Confirming dismisses the alert and shows a progress
 * loader. When a network is available, it enqueues an asynchronous call whose reply goes to
 * AddOnsUnsubscribeCallback.
 */
package app.listeners;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;

import app.util.AppUtils;
import storage.PrefsUtils;
import app.common.LogUtils;
import com.fenvirio.selfcare.AddOnsActivity;
import com.fenvirio.selfcare.R;

public class AddOnsUnsubscribeListener implements View.OnClickListener {

    public final AddOnsActivity activity;

    public AddOnsUnsubscribeListener(AddOnsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SpannableString baseBundleText = new SpannableString("base bundle");
        baseBundleText.setSpan(new StyleSpan(Typeface.BOLD), 0, baseBundleText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Button text, cancel visibility and cancelability are set again on every click because
        // the helper is static and keeps whatever state its last user left.
        AddOnsActivity.alertHelper.okButton.setText("CONFIRM");
        AddOnsActivity.alertHelper.cancelButton.setVisibility(View.VISIBLE);
        AddOnsActivity.alertHelper.dialog.setCancelable(false);
        AddOnsActivity.alertHelper.showMessage("Unsubscribe Package", LogUtils.startMessage("Without ").append(this.activity.addonId).append(" data add-on your said protocol data will be deducted from your base bundle\nDo you really want to unsubscribe ").append(this.activity.addonId).append(" data add-on?").toString());
        AddOnsActivity.alertHelper.okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddOnsActivity.alertHelper.dismiss();
                AddOnsActivity.progressHelper.showLoader(AddOnsUnsubscribeListener.this.activity.getString(R.string.wait_msg_english));
                if (AppUtils.isNetworkAvailable(AddOnsUnsubscribeListener.this.activity)) {
                    AddOnsActivity addOnsActivity = AddOnsUnsubscribeListener.this.activity;
                    String preference = PrefsUtils.getPreference(addOnsActivity, "ACCESS_TOKEN", "");
                    // The cast to long drops any fraction, so a value of 1700.9 is sent as "1700".
                    String validTill = String.valueOf((long) addOnsActivity.validTillMillis);
                    // The stored access token, or an empty string if none is stored, is sent with
                    // a "bearer " prefix. The add-on label and the truncated expiry go with it.
                    AddOnsActivity.apiInterface.getVASBundleUnsubscriptionUrl(LogUtils.bearerToken("bearer ", preference), "application/x-www-form-urlencoded", "YOUR_SUBSCRIPTION_KEY", AppUtils.subscribeIdKey, validTill, addOnsActivity.addonLabel).enqueue(new AddOnsUnsubscribeCallback(addOnsActivity));
                } else {
                    AppUtils.showMessageDialog(AddOnsUnsubscribeListener.this.activity, "No Internet", AddOnsUnsubscribeListener.this.activity.getString(R.string.network_error_msg_english));
                }

            }
        });
        AddOnsActivity.alertHelper.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddOnsActivity.alertHelper.dismiss();
            }
        });
    }
}
