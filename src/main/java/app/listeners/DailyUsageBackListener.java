/*
 * Back handler for the daily usage screen that starts the main screen with no flags and does not
 * finish itself, so the usage screen stays on the back stack.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.fenvirio.selfcare.DailyUsageViewActivity;
import com.fenvirio.selfcare.MainActivity;

public class DailyUsageBackListener implements View.OnClickListener {

    public final DailyUsageViewActivity activity;

    public DailyUsageBackListener(DailyUsageViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
    }
}
