/*
 * Saves the watch schedule's static task and description lists through AppUtils, then closes the
 * schedule screen.
 */
package app.listeners;

import android.view.View;

import app.util.AppUtils;
import com.fenvirio.selfcare.PEOWatchScheduleActivity;

public class ScheduleSaveClickListener implements View.OnClickListener {
    public final PEOWatchScheduleActivity activity;

    public ScheduleSaveClickListener(PEOWatchScheduleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppUtils.saveTaskList(activity, PEOWatchScheduleActivity.taskList);
        AppUtils.saveTaskDescriptions(activity, PEOWatchScheduleActivity.taskDescList);
        // Finishing comes last so that both lists are written before the screen goes away.
        activity.finish();
    }
}
