/*
 * Click handler that dismisses the shared dialog and then finishes the call forward screen.
 */
package app.listeners;

import android.view.View;

import com.fenvirio.selfcare.CallForwardRequest;

public class CallForwardErrorOkListener implements View.OnClickListener {

    public final CallForwardRequest callForwardScreen;

    public CallForwardErrorOkListener(CallForwardRequest screen){
        callForwardScreen = screen;
    }

    @Override
    public void onClick(View v) {
        // navigationHelper is static on CallForwardRequest, so this dismisses whatever dialog it
        // currently holds.
        CallForwardRequest.navigationHelper.dismiss();
        callForwardScreen.finish();
    }
}
