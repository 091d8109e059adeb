/*
 * Click handler for the submit control of the service-request screen that passes straight on to
 * the activity's submitRequest method.
 */
package app.listeners;

import android.view.View;

import com.fenvirio.selfcare.ServiceRequestActivity;

public class ServiceRequestSubmitClickListener implements View.OnClickListener {
    private final ServiceRequestActivity activity;

    public ServiceRequestSubmitClickListener(ServiceRequestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.submitRequest();
    }
}
