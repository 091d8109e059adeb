package app.listeners;

import android.content.Intent;
import android.view.View;

import com.fenvirio.selfcare.MainActivity;
import com.fenvirio.selfcare.ServiceRequestActivity;

public class PeoTvServiceRequestListener implements View.OnClickListener {
    public final MainActivity activity;

    public PeoTvServiceRequestListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, ServiceRequestActivity.class);
        // Apart from the "source" value, this launch matches the Voice request; that value is all
        // that tells them apart.
        intent.putExtra("source", "PeoTV");
        intent.putExtra("data_bundle", activity.dataBundle);
        activity.startActivity(intent);
    }
}
