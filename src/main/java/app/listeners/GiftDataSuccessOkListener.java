/*
 * Click handler that hides GiftDataListActivity's static navHelper dialog and then finishes the
 * held activity, so one press dismisses the dialog and leaves the screen.
 */
package app.listeners;

import android.view.View;

import com.fenvirio.selfcare.GiftDataListActivity;

public class GiftDataSuccessOkListener implements View.OnClickListener{


    public final GiftDataListActivity activity;

    public GiftDataSuccessOkListener(GiftDataListActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        GiftDataListActivity.navHelper.hide();
        activity.finish();
    }
}
