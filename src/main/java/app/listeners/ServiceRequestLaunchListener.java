/*
 * Opens the service request screen from the main screen. The intent is tagged with the source
 * "4G/LTE" and carries the main activity's current data bundle, so the new screen receives both as
 * extras.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.fenvirio.selfcare.MainActivity;
import com.fenvirio.selfcare.ServiceRequestActivity;

public class ServiceRequestLaunchListener implements View.OnClickListener {
    public final MainActivity activity;

    public ServiceRequestLaunchListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, ServiceRequestActivity.class);
        intent.putExtra("source", "4G/LTE");
        intent.putExtra("data_bundle", activity.dataBundle);
        activity.startActivity(intent);
    }
}
