/*
 * Dismisses the shared static dialog on CallForwardUnsubscribe when clicked; the activity passed
 * to the constructor is not kept.
 */
package app.listeners;

import android.view.View;

import com.fenvirio.selfcare.CallForwardUnsubscribe;

public class CallForwardDismissClickListener implements View.OnClickListener {
    public CallForwardDismissClickListener(CallForwardUnsubscribe unsubscribe) {
    }

    @Override
    public void onClick(View v) {
        CallForwardUnsubscribe.navigationHelper.dismiss();
    }
}
