/*
 * Click handler on the main screen that opens the service-request screen with the extras source
 * "Fiber" and the main activity's dataBundle.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.fenvirio.selfcare.MainActivity;
import com.fenvirio.selfcare.ServiceRequestActivity;

public class FiberServiceClickListener implements View.OnClickListener {
    private final MainActivity activity;

    public FiberServiceClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intentRoute = new Intent(this.activity, ServiceRequestActivity.class);
        intentRoute.putExtra("source", "Fiber");
        // dataBundle is read when the click happens, so whatever value the activity holds at that
        // moment is the one passed on.
        intentRoute.putExtra("data_bundle", this.activity.dataBundle);
        this.activity.startActivity(intentRoute);
    }
}
