/*
 * Finishes the DailyUsageActivity it was built with when the attached view is tapped, removing it
 * from the back stack.
 */
package app.listeners;

import android.view.View;

import com.fenvirio.selfcare.DailyUsageActivity;

public class DailyUsageCloseClickListener implements View.OnClickListener {

    public final DailyUsageActivity activity;

    public DailyUsageCloseClickListener(DailyUsageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
