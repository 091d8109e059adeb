/*
 * Opens ServiceRequestActivity from MainActivity, with the extra "source" set to "Broadband" and
 * the activity's dataBundle passed as "data_bundle".
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.fenvirio.selfcare.MainActivity;
import com.fenvirio.selfcare.ServiceRequestActivity;

public class MainServiceRequestClickListener2 implements View.OnClickListener {

    public final MainActivity activity;

    public MainServiceRequestClickListener2(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent serviceRequestIntent = new Intent(activity, ServiceRequestActivity.class);
        serviceRequestIntent.putExtra("source", "Broadband");
        // dataBundle is read at tap time, so the value that goes out is whatever MainActivity
        // holds when the button is pressed.
        serviceRequestIntent.putExtra("data_bundle", activity.dataBundle);
        activity.startActivity(serviceRequestIntent);
    }
}
