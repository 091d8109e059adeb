/*
 * Dismisses the static CallForwardRequest.navigationHelper dialog, then finishes the
 * CallForwardRequest screen, so no dialog is left on a finished activity.
 */
package app.listeners;

import android.view.View;

import com.fenvirio.selfcare.CallForwardRequest;

public class CallForwardCloseListener implements View.OnClickListener {

    public final CallForwardRequest activity;

    public CallForwardCloseListener(CallForwardRequest a) {
        this.activity = a;
    }

    @Override
    public void onClick(View view) {
        CallForwardRequest.navigationHelper.dismiss();
        activity.finish();
    }
}
