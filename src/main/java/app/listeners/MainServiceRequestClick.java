/*
 * Opens ServiceRequestActivity from the main screen with two extras: a fixed "source" value of
 * "MegaLine" and the activity's current dataBundle under "data_bundle". The request screen can
 * read both back by those keys.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.fenvirio.selfcare.MainActivity;
import com.fenvirio.selfcare.ServiceRequestActivity;

public class MainServiceRequestClick implements View.OnClickListener {

    private final MainActivity activity;

    public MainServiceRequestClick(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(activity, ServiceRequestActivity.class);
        i.putExtra("source", "MegaLine");
        i.putExtra("data_bundle", activity.dataBundle);
        activity.startActivity(i);
    }
}
