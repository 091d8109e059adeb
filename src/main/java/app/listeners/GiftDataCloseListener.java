/*
 * Finishes the GiftDataListActivity it was built with, which returns the user to the screen below
 * it on the back stack.
 */
package app.listeners;

import android.view.View;

import com.fenvirio.selfcare.GiftDataListActivity;

public class GiftDataCloseListener implements View.OnClickListener {

    public final GiftDataListActivity activity;

    public GiftDataCloseListener(GiftDataListActivity a) {
        this.activity = a;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
