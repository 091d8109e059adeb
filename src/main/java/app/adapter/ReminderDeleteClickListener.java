/*
 * On a tap of its icon, deletes a reminder. It reads the stored reminder string at the holder's
 * bound position and takes the calendar event id from its last colon-separated field. It deletes
 * that event through the calendar content provider, removes the entry at that index from both of
 * ReminderListAdapter's static lists, and redraws the list. When the last reminder is gone, it
 * shows MyReminderListActivity's internal-error layout if the watch schedule task list is empty,
 * and its no-fault layout otherwise.
 */
package app.adapter;

import android.content.ContentUris;
import android.net.Uri;
import android.view.View;

import com.fenvirio.selfcare.MyReminderListActivity;
import com.fenvirio.selfcare.PEOWatchScheduleActivity;
import com.fenvirio.selfcare.R;

import java.util.Objects;

public class ReminderDeleteClickListener implements View.OnClickListener {
        public final ReminderListAdapter adapter;
        public final ReminderListAdapter.ReminderViewHolder holder;

        public ReminderDeleteClickListener(ReminderListAdapter adapter, ReminderListAdapter.ReminderViewHolder holder) {
            this.adapter = adapter;
            this.holder = holder;
        }

        @Override
        public void onClick(View view) {
            // A tap does nothing once the list is already empty.
            if (ReminderListAdapter.reminderDetails.size() > 0) {
                // holder.position is the index saved in onBindViewHolder; notifyDataSetChanged
                // below rebinds the rows, so it is refreshed after each removal.
                String reminder = ReminderListAdapter.reminderDetails.get(this.holder.position);
                String[] times = reminder.split(":");
                String entitledIdStr = times[0];
                String timeStampStr = times[1];
                String timezone = times[2];
                // The event id is the last field, so "7:1699999999:Movie Title:42" gives 42;
                // Long.parseLong throws an uncaught NumberFormatException if that field is not a
                // whole number.
                String eventIdStr = times[times.length - 1];
                ReminderListAdapter.ReminderViewHolder viewHolder = this.holder;
                viewHolder.notificationIcon.setImageResource(R.mipmap.ic_delete_reminder);
                Objects.requireNonNull(viewHolder);
                Long.parseLong(eventIdStr);
                ReminderListAdapter reminderAdapter = this.adapter;
                Long eventId = Long.parseLong(eventIdStr);
                // Delete the calendar event behind this reminder
                StringBuilder builder = new StringBuilder();
                Uri calendarUri;
                try {
                    calendarUri = Uri.parse("content://com.android.calendar/");
                } catch (Exception e) {
                    e.printStackTrace();
                    calendarUri = null;
                }
                calendarUri.toString();
                Uri eventUri = ContentUris.withAppendedId(Uri.parse(builder.append(calendarUri.toString()).append("events").toString()),
                        eventId);
                reminderAdapter.contentResolver.delete(eventUri, null, null);
                String message = "Acme Portal PEOWatchlListAdapter EventIDArray isDelete: " + ReminderListAdapter.reminderDetails;
                // Both lists lose the same index, so reminderDetails and reminderKeys stay aligned
                // entry for entry.
                ReminderListAdapter.reminderDetails.remove(this.holder.position);
                ReminderListAdapter.reminderKeys.remove(this.holder.position);
                this.adapter.notifyDataSetChanged();
                if (ReminderListAdapter.reminderDetails.size() == 0) {
                    if (PEOWatchScheduleActivity.taskList.size() == 0)
                    {
                        MyReminderListActivity.noFaultLayout.setVisibility(View.GONE);
                        MyReminderListActivity.internalErrorLayout.setVisibility(View.VISIBLE);
                    }
                    else {
                        MyReminderListActivity.noFaultLayout.setVisibility(View.VISIBLE);
                        MyReminderListActivity.internalErrorLayout.setVisibility(View.GONE);
                    }
                }
            }
        }
    }
