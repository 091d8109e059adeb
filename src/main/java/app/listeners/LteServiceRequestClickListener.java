/*
 * Click handler on the main screen that opens ServiceRequestActivity for the 4G/LTE service,
 * passing that source label and the main activity's dataBundle as extras.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.fenvirio.selfcare.MainActivity;
import com.fenvirio.selfcare.ServiceRequestActivity;

public class LteServiceRequestClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public LteServiceRequestClickListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onClick(View view) {
        Intent serviceRequestIntent = new Intent(activity, ServiceRequestActivity.class);
        // The fiber listener sends "Fiber" under the same key; this label is what separates the
        // two requests.
        serviceRequestIntent.putExtra("source", "4G/LTE");
        serviceRequestIntent.putExtra("data_bundle", activity.dataBundle);
        activity.startActivity(serviceRequestIntent);
    }

}
