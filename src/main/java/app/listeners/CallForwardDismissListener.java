/*
 * Only dismisses the static CallForwardRequest.navigationHelper dialog. The screen stays open, and
 * the constructor argument is ignored.
 */
package app.listeners;

import android.view.View;

import com.fenvirio.selfcare.CallForwardRequest;

public class CallForwardDismissListener implements View.OnClickListener {

    public CallForwardDismissListener(CallForwardRequest a) {
    }

    @Override
    public void onClick(View view) {
        CallForwardRequest.navigationHelper.dismiss();
    }
}
