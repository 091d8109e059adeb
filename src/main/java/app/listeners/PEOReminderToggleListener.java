/*
 * Toggles a calendar reminder for the programme shown on PEOProgrammeDetailActivity. Saved
 * reminders live in PEOWatchScheduleActivity's static taskList as colon-joined strings,
 * index-aligned with taskDescList. A click removes every entry whose date and description match
 * the programme, deleting its calendar event; if none matched, or the list was empty, a new event
 * is added and the bell icon shows enabled. Both lists are saved back on every path.
 */
package app.listeners;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.net.Uri;
import android.view.View;

import app.common.LogUtils;
import app.util.AppUtils;
import com.fenvirio.selfcare.PEOProgrammeDetailActivity;
import com.fenvirio.selfcare.PEOWatchScheduleActivity;
import com.fenvirio.selfcare.R;

public class PEOReminderToggleListener implements View.OnClickListener {

    public final PEOProgrammeDetailActivity activity;

    public PEOReminderToggleListener(PEOProgrammeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (PEOWatchScheduleActivity.taskList.size() > 0) {
            boolean enableBool = true;
            for (int i = 0; i < PEOWatchScheduleActivity.taskList.size(); i++) {
                String[] parts = PEOWatchScheduleActivity.taskList.get(i).split(":");
                String event_date = parts[0];
                String event_time = parts[1];
                // For an entry "d:t:News:42" the description runs from index 1+1+2=4 up to the
                // last colon, giving News, so a title containing colons is still read whole while
                // the id stays the last field.
                String event_desc = PEOWatchScheduleActivity.taskList.get(i).substring(event_date.length() + event_time.length() + 2, PEOWatchScheduleActivity.taskList.get(i).lastIndexOf(":"));

                String event_id = parts[parts.length - 1];
                if (activity.movieTitle.equals(event_desc) && activity.date.equals(event_date)) {

                    activity.notificationImage.setImageResource(R.mipmap.ic_notification_add);
                    Long id = Long.parseLong(event_id);

                    Long eventID = Long.parseLong(event_id);

                    // Remove the matching reminder from the calendar
                    ContentResolver cr = activity.resolver;
                    Uri deleteUri;
                    // Appending the parsed id to the events URI from getCalendarUriBase(true)
                    // targets that single calendar row.
                    Uri uri = Uri.parse(activity.getCalendarUriBase(true) + "events");
                    deleteUri = ContentUris.withAppendedId(uri, eventID);
                    int rows = cr.delete(deleteUri, null, null);

                    String deleteLog = "Acme Selfcare PEOWatchlListAdapter EventIDArray isDelete: " + PEOWatchScheduleActivity.taskList;
                    PEOWatchScheduleActivity.taskList.remove(i);
                    PEOWatchScheduleActivity.taskDescList.remove(i);
                    // Both lists shrink at i, so i steps back to check the entry that moved into
                    // that slot.
                    i--;
                    // A removal makes this click a disable, so no new reminder is added below.
                    enableBool = false;
                }
            }

            if (enableBool) {
                String eventTitle = LogUtils.newBuilder("Reminder!").append(activity.movieTitle).toString();
                String eventDescription = activity.movieTitle;
                String eventTitleSave = activity.date + ":" + activity.position + ":" + activity.movieTitle;
                activity.addCalendarEvent(eventTitle, eventDescription, activity.finalStart, activity.finalStartStop, eventTitleSave, activity.thumbPoster);
                activity.notificationImage.setImageResource(R.mipmap.ic_notific_enabled);
            }
        } else {
            String eventTitle = LogUtils.newBuilder("Reminder!").append(activity.movieTitle).toString();
            String eventDescription = activity.movieTitle;
            String eventTitleSave = activity.date + ":" + activity.position + ":" + activity.movieTitle;
            activity.addCalendarEvent(eventTitle, eventDescription, activity.finalStart, activity.finalStartStop, eventTitleSave, activity.thumbPoster);
            activity.notificationImage.setImageResource(R.mipmap.ic_notific_enabled);
        }
        AppUtils.saveTaskList(activity, PEOWatchScheduleActivity.taskList);
        AppUtils.saveTaskDescriptions(activity, PEOWatchScheduleActivity.taskDescList);
    }
}
