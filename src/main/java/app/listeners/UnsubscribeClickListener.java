/*
 * Calls navigateBack on the static CallForwardUnsubscribe.navigationHelper and then finishes the
 * CallForwardUnsubscribe activity the listener was built with.
 */
package app.listeners;

import android.view.View;

import com.fenvirio.selfcare.CallForwardUnsubscribe;

public class UnsubscribeClickListener implements View.OnClickListener {
    public final CallForwardUnsubscribe activity;

    public UnsubscribeClickListener(CallForwardUnsubscribe activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CallForwardUnsubscribe.navigationHelper.navigateBack();
        activity.finish();
    }
}
