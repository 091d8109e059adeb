/*
 * Returns from the service request screen to MainActivity on click with a plain intent. No flags
 * are set, and the service request activity is not finished here.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.fenvirio.selfcare.MainActivity;
import com.fenvirio.selfcare.ServiceRequestActivity;

public class ServiceRequestToMainClick implements View.OnClickListener {

    private final ServiceRequestActivity activity;

    public ServiceRequestToMainClick(ServiceRequestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(activity, MainActivity.class);
        activity.startActivity(i);
    }
}
