/*
 * Click handler on the main screen that opens ServiceRequestActivity for the fiber service,
 * passing the source label "Fiber" and the main activity's dataBundle as extras.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.fenvirio.selfcare.MainActivity;
import com.fenvirio.selfcare.ServiceRequestActivity;

public class FiberServiceRequestClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public FiberServiceRequestClickListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onClick(View view) {
        Intent serviceRequestIntent = new Intent(activity, ServiceRequestActivity.class);
        // The LTE listener uses the same keys with "4G/LTE", so this string is the only extra that
        // differs between the two entry points.
        serviceRequestIntent.putExtra("source", "Fiber");
        serviceRequestIntent.putExtra("data_bundle", activity.dataBundle);
        activity.startActivity(serviceRequestIntent);
    }

}
