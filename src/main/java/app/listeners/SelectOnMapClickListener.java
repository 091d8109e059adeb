/*
 * Opens SelectOnMapActivity from AddFaultActivity for a result and plays a custom slide
 * transition.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import app.model.AppConfig;
import com.fenvirio.selfcare.AddFaultActivity;
import com.fenvirio.selfcare.R;
import com.fenvirio.selfcare.SelectOnMapActivity;

public class SelectOnMapClickListener implements View.OnClickListener {
    public final AddFaultActivity activity;

    public SelectOnMapClickListener(AddFaultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, SelectOnMapActivity.class);
        // The request code is AppConfig.maxItemCount, so AddFaultActivity's result handling has to
        // match that same value.
        activity.startActivityForResult(intent, AppConfig.maxItemCount);
        // overridePendingTransition has to follow startActivityForResult to replace the default
        // transition for this launch.
        activity.overridePendingTransition(R.anim.slide_out_up_activity, R.anim.slide_out_activity);
    }
}
