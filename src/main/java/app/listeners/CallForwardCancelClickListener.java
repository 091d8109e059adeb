/*
 * Handles cancel by calling navigateBack on the static CallForwardUnsubscribe.navigationHelper;
 * the activity passed to the constructor is not stored.
 */
package app.listeners;

import android.view.View;

import com.fenvirio.selfcare.CallForwardUnsubscribe;

public class CallForwardCancelClickListener implements View.OnClickListener {
    public CallForwardCancelClickListener(CallForwardUnsubscribe callForwardUnsubscribe) {
    }

    @Override
    public void onClick(View v) {
        CallForwardUnsubscribe.navigationHelper.navigateBack();
    }
}
