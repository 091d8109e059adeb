/*
 * Dismisses the static result dialog on ServiceRequestActivity, then finishes the activity held by
 * the submit task that built this listener.
 */
package app.listeners;

import android.view.View;

import com.fenvirio.selfcare.ServiceRequestActivity;

public class ServiceRequestDismissClickListener implements View.OnClickListener {

    public final ServiceRequestActivity.RequestSubmitTask owner;

    public ServiceRequestDismissClickListener(ServiceRequestActivity.RequestSubmitTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        ServiceRequestActivity.resultDialog.dismiss();
        this.owner.activity.finish();
    }
}
