/*
 * From the watch schedule screen, a click opens the reminder list activity; the schedule activity
 * supplies the context and is not finished here.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.fenvirio.selfcare.MyReminderListActivity;
import com.fenvirio.selfcare.PEOWatchScheduleActivity;

public class ReminderListClickListener implements View.OnClickListener {
    public final PEOWatchScheduleActivity activity;

    public ReminderListClickListener(PEOWatchScheduleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(activity, MyReminderListActivity.class);
        activity.startActivity(i);
    }
}
