/*
 * Closes the shared static navHelper dialog of GiftDataListActivity, then finishes the list screen
 * this listener was built for.
 */
package app.listeners;

import android.view.View;

import com.fenvirio.selfcare.GiftDataListActivity;

public class GiftDataErrorOkListener implements View.OnClickListener {

    public final GiftDataListActivity activity;

    public GiftDataErrorOkListener(GiftDataListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Dismissed before finish so the dialog is not left on a finished activity.
        GiftDataListActivity.navHelper.dismiss();
        this.activity.finish();
    }
}
