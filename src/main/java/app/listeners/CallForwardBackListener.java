/*
 * Back button handler that finishes the call forward screen and passes zero animations so it
 * closes without a transition.
 */
package app.listeners;

import android.view.View;

import com.fenvirio.selfcare.CallForwardRequest;

public class CallForwardBackListener implements View.OnClickListener {

    public final CallForwardRequest request;

    public CallForwardBackListener(CallForwardRequest request) {
        this.request = request;
    }

    @Override
    public void onClick(View v) {
        request.finish();
        request.overridePendingTransition(0, 0);
    }
}
