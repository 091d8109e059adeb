/*
 * Opens ServiceRequestActivity with the source extra set to "Broadband" and passes MainActivity's
 * dataBundle on under "data_bundle". MainActivity is not finished, so it stays on the back stack.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.fenvirio.selfcare.MainActivity;
import com.fenvirio.selfcare.ServiceRequestActivity;

public class BroadbandServiceRequestListener implements View.OnClickListener {

    public final MainActivity activity;

    public BroadbandServiceRequestListener(MainActivity a) {
        this.activity = a;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, ServiceRequestActivity.class);
        intent.putExtra("source", "Broadband");
        intent.putExtra("data_bundle", activity.dataBundle);
        activity.startActivity(intent);
    }
}
