/*
 * Close handler for the reminder list that finishes that screen, returning to whatever lies
 * beneath it in the back stack.
 */
package app.listeners;

import android.view.View;

import com.fenvirio.selfcare.MyReminderListActivity;

public class MyReminderCloseListener implements View.OnClickListener {

    public final MyReminderListActivity activity;

    public MyReminderCloseListener(MyReminderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
