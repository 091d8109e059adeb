/*
 * Keeps the service request's broadband tag in step with a checkbox. Checked sets the tag to
 * "Broadband," with its trailing comma, and unchecked sets it back to an empty string.
 */
package app.listeners;

import android.view.View;
import android.widget.CheckBox;

import com.fenvirio.selfcare.ServiceRequestActivity;

public class BroadbandCheckListener implements View.OnClickListener {
    public final ServiceRequestActivity activity;

    public BroadbandCheckListener(ServiceRequestActivity serviceRequestActivity) {
        this.activity = serviceRequestActivity;
    }

    @Override
    public void onClick(View v) {
        // The clicked view must be a CheckBox, or the cast throws.
        if (((CheckBox) v).isChecked()){
            activity.broadbandTag = "Broadband,";
        }else{
            activity.broadbandTag = "";
        }
    }
}
