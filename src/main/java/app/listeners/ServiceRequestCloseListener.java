/*
 * Click handler that closes the service request screen by finishing the held
 * ServiceRequestActivity.
 */
package app.listeners;

import android.view.View;

import com.fenvirio.selfcare.ServiceRequestActivity;

public class ServiceRequestCloseListener implements View.OnClickListener {

    private final ServiceRequestActivity activity;

    public ServiceRequestCloseListener(ServiceRequestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
