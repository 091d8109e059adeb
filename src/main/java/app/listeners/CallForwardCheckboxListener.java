/*
 * Copies the state of the terms checkbox into the request screen's termsAccepted flag, then asks
 * the screen to re-check its submit button.
 */
package app.listeners;

import android.view.View;
import android.widget.CheckBox;

import com.fenvirio.selfcare.CallForwardRequest;

public class CallForwardCheckboxListener implements View.OnClickListener {

    public final CallForwardRequest request;

    public CallForwardCheckboxListener(CallForwardRequest request) {
        this.request = request;
    }

    @Override
    public void onClick(View view) {
        // The cast assumes the listener is set only on a CheckBox; by the time onClick runs, the
        // click has already toggled its checked state.
        if (((CheckBox)view).isChecked()) {
            request.termsAccepted = true;
        } else
            request.termsAccepted = false;
        request.updateValidateButton();
    }
}
