/*
 * Closes the call forward unsubscribe screen on click, returning to the activity beneath it.
 */
package app.listeners;

import android.view.View;

import com.fenvirio.selfcare.CallForwardUnsubscribe;

public class CallForwardUnsubscribeBackListener implements View.OnClickListener {

    public final CallForwardUnsubscribe activity;

    public CallForwardUnsubscribeBackListener(CallForwardUnsubscribe activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
        // Called right after finish, zero animations remove the closing transition.
        this.activity.overridePendingTransition(0, 0);
    }
}
