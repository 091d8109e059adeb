/*
 * Click handler that only hides GiftDataListActivity's static navHelper dialog; the activity
 * passed in is ignored, so the screen stays open.
 */
package app.listeners;

import android.view.View;

import com.fenvirio.selfcare.GiftDataListActivity;

public class GiftDataSuccessCancelListener implements View.OnClickListener{
    public GiftDataSuccessCancelListener(GiftDataListActivity giftDataListActivity) {
    }

    @Override
    public void onClick(View v) {
        GiftDataListActivity.navHelper.hide();
    }
}
