/*
 * Click handler on the main screen that opens the service-request screen with the extras source
 * "Fiber" and the current dataBundle, the same intent that FiberServiceClickListener builds.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.fenvirio.selfcare.MainActivity;
import com.fenvirio.selfcare.ServiceRequestActivity;

public class MainFiberServiceClickListener implements View.OnClickListener {
    private final MainActivity activity;

    public MainFiberServiceClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.activity, ServiceRequestActivity.class);
        intent.putExtra("source", "Fiber");
        intent.putExtra("data_bundle", this.activity.dataBundle);

        this.activity.startActivity(intent);
    }
}
