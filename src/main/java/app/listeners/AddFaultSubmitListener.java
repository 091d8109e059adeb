/*
 * Click handler that passes every click straight to the held AddFaultActivity's submitFault
 * method, adding no checks of its own.
 */
package app.listeners;

import android.view.View;

import com.fenvirio.selfcare.AddFaultActivity;

public class AddFaultSubmitListener implements View.OnClickListener {

    private final AddFaultActivity activity;

    public AddFaultSubmitListener(AddFaultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitFault();
    }
}
