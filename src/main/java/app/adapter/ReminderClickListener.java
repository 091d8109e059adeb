/*
 * Toggles a calendar reminder for one programme. The shared PEOWatchScheduleActivity.taskList
 * holds keys of the form date:slot:title:eventId, and taskDescList is a parallel list at the same
 * indexes. A click that finds a key for this programme's title, date and slot deletes its calendar
 * event and both list entries; otherwise it asks WatchListAdapter to add an event. Both lists are
 * saved through AppUtils after every click.
 */
package app.adapter;

import android.view.View;

import com.fenvirio.selfcare.PEOWatchScheduleActivity;
import com.fenvirio.selfcare.R;

import app.model.ProgrammeItem;
import app.util.AppUtils;

public class ReminderClickListener implements View.OnClickListener {
    public final WatchListAdapter parent;
    public final String startTime;
    public final String endTime;
    public final String startDate;
    public final String endDate;
    public final ProgrammeItem programItem;
    public final int slotIndex;
    public final WatchListAdapter.ViewHolder holder;
    public final int channelPosition;
    public final int itemIndex;

    public ReminderClickListener(WatchListAdapter parent, String startTime, String endTime, String startDate, String endDate, ProgrammeItem programItem, int slotIndex, WatchListAdapter.ViewHolder holder, int channelPosition, int itemIndex) {
        this.parent = parent;
        this.startTime = startTime;
        this.endTime = endTime;
        this.startDate = startDate;
        this.endDate = endDate;
        this.programItem = programItem;
        this.slotIndex = slotIndex;
        this.holder = holder;
        this.channelPosition = channelPosition;
        this.itemIndex = itemIndex;
    }

    @Override
    public void onClick(View view) {

        boolean found = false;
        String progTime = startTime +":"+ endTime +" to "+ startDate +":"+ endDate;

        if(PEOWatchScheduleActivity.taskList.size()>0) {

            for (int i = 0; i < PEOWatchScheduleActivity.taskList.size(); i++) {

                String title2 = PEOWatchScheduleActivity.taskList.get(i);

                // Splitting on ':' is trusted only for the first two and the last segments. The
                // title is cut from between them, so titles containing ':' survive: "D:3:News:
                // Late:57" gives date D, slot 3, title "News: Late" and id 57.
                String[] s = title2.split(":");
                String date = s[0];
                String slot = s[1];
                String item = title2.substring(date.length() + slot.length() + 2, title2.lastIndexOf(":"));
                String IDevent = s[s.length - 1];

                // A non-numeric slot here, or a non-numeric id segment below, throws
                // NumberFormatException.
                if (programItem.title.equals(item) && programItem.date.equals(date) && slotIndex == Integer.parseInt(slot)) {
                    holder.notifyIcon.setImageResource(R.mipmap.ic_notification_add);
                    holder.notified = false;

                    long eventId = Long.parseLong(IDevent);
                    parent.deleteCalendarEvent(Long.parseLong(IDevent));

                    // Removing the same index from both lists keeps each description aligned with
                    // its key.
                    PEOWatchScheduleActivity.taskList.remove(i);
                    PEOWatchScheduleActivity.taskDescList.remove(i);
                    found = true;
                }
            }
            if(!found){
                // The key passed has the same date:slot:title prefix that the matching loop
                // compares against.
                WatchListAdapter.addCalendarEvent(parent, "Reminder!"+programItem.title, programItem.title, channelPosition, itemIndex, programItem.date+":"+slotIndex+":"+programItem.title, programItem.thumbPoster, progTime);
            }
        } else {
            WatchListAdapter.addCalendarEvent(parent, "Reminder!"+programItem.title, programItem.title, channelPosition, itemIndex, programItem.date+":"+slotIndex+":"+programItem.title, programItem.thumbPoster, progTime);
        }
        // Saved on every click, whichever branch ran.
        AppUtils.saveTaskList(WatchListAdapter.appContext,PEOWatchScheduleActivity.taskList);
        AppUtils.saveTaskDescriptions(WatchListAdapter.appContext,PEOWatchScheduleActivity.taskDescList);

    }
}
