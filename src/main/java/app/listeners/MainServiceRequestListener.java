/*
 * Opens the service-request screen from the main screen, tagging the source as 4G/LTE and passing
 * the activity's dataBundle as the data_bundle extra.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.fenvirio.selfcare.MainActivity;
import com.fenvirio.selfcare.ServiceRequestActivity;

public class MainServiceRequestListener implements View.OnClickListener {
    private final MainActivity activity;

    public MainServiceRequestListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        Intent intent = new Intent(activity, ServiceRequestActivity.class);
        intent.putExtra("source", "4G/LTE");
        // dataBundle is read at click time, so the extra carries whatever the activity holds at
        // that moment.
        intent.putExtra("data_bundle", activity.dataBundle);
        activity.startActivity(intent);
    }
}
