/*
 * Opens ServiceRequestActivity from MainActivity, passing "MegaLine" under the "source" key and
 * the activity's dataBundle under "data_bundle".
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.fenvirio.selfcare.MainActivity;
import com.fenvirio.selfcare.ServiceRequestActivity;

public class MainServiceRequestClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainServiceRequestClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, ServiceRequestActivity.class);
        intent.putExtra("source", "MegaLine");
        // dataBundle is read at click time, so the request screen receives whatever bundle
        // MainActivity holds at that moment.
        intent.putExtra("data_bundle", activity.dataBundle);
        activity.startActivity(intent);
    }
}
