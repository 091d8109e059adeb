/*
 * Checks a gift-data receiver ID and starts the lookup. An ID equal to the user's own subscriber
 * ID gets a non-cancelable error dialog and no request. Any other value shows the loading layout
 * and sends the ID, with the stored bearer token, to the gift-data details call. The reply goes to
 * GiftDataPackagesCallback along with the same ID.
 */
package app.listeners;

import android.view.View;

import app.util.AppUtils;
import app.common.LogUtils;
import storage.PrefsUtils;
import com.fenvirio.selfcare.GiftDataActivity;

public class GiftDataSubmitListener implements View.OnClickListener {

    public final GiftDataActivity activity;

    public GiftDataSubmitListener(GiftDataActivity giftDataActivity) {
        this.activity = giftDataActivity;
    }

    @Override
    public void onClick(View v) {
        String receiverId = LogUtils.getText(this.activity.et_giftusername);
        // This is an exact string match, so an ID that differs only in letter case or spacing goes
        // on to the request.
        if (receiverId.equals(AppUtils.subscribeIdKey)) {
            GiftDataActivity.navHelper.okButton.setText("OK");
            GiftDataActivity.navHelper.cancelButton.setVisibility(View.GONE);
            GiftDataActivity.navHelper.dialog.setCancelable(false);
            GiftDataActivity.navHelper.show("Failed to Find Receiver", "Cannot validate with your own Subscriber ID.");
            GiftDataActivity.navHelper.okButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    GiftDataActivity.navHelper.dismiss();
                }
            });
            // Returning here keeps the user's own ID from ever being sent.
            return;
        }
        GiftDataActivity giftDataActivity2 = this.activity;
        String accessToken = PrefsUtils.getString(giftDataActivity2, "ACCESS_TOKEN", "");
        giftDataActivity2.loadingLayout.setVisibility(View.VISIBLE);
        giftDataActivity2.noFaultLayout.setVisibility(View.GONE);
        // The receiver ID is passed both in the request and to the callback, so the reply handler
        // knows which receiver it belongs to.
        GiftDataActivity.apiService.getGiftDataDetails(LogUtils.concat("bearer ", accessToken), "application/x-www-form-urlencoded",
                "YOUR_CLIENT_ID", receiverId).enqueue(new GiftDataPackagesCallback(giftDataActivity2, receiverId));
    }
}
