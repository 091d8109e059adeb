/*
 * Dismisses the static CallForwardRequest dialog on click and leaves the screen open; the
 * constructor argument is not kept.
 */
package app.listeners;

import android.view.View;

import com.fenvirio.selfcare.CallForwardRequest;

public class CallForwardInfoClickListener implements View.OnClickListener {

    public CallForwardInfoClickListener(CallForwardRequest callForwardScreen){

    }

    @Override
    public void onClick(View v) {
        CallForwardRequest.navigationHelper.dismiss();
    }
}
