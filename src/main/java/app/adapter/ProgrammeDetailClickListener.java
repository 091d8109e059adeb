/*
 * Opens the programme detail screen for one watch-list item, packing the programme's fields, its
 * time range, the adapter's calendarTag and the holder's reminder flags into the Intent. Most
 * values are captured at construction. The holder flags are read at click time, so a reminder
 * toggled after binding is reflected.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import com.fenvirio.selfcare.PEOProgrammeDetailActivity;

import app.model.ProgrammeItem;

public class ProgrammeDetailClickListener implements View.OnClickListener {
    public final WatchListAdapter parent;
    public final String endTime, endDate;
    public final ProgrammeItem programItem;
    public final WatchListAdapter.ViewHolder holder;
    public final String startDate;
    public final String startTime;
    public final int finalStart;
    public final int finalStop;
    public final int createdPosition;

    public ProgrammeDetailClickListener(WatchListAdapter parent, String startDate, String startTime, String endTime, String endDate, ProgrammeItem programItem, int finalStart, int finalStop, int createdPosition, WatchListAdapter.ViewHolder holder) {
        this.parent = parent;
        this.startDate = startDate;
        this.startTime = startTime;
        this.endTime = endTime;
        this.endDate = endDate;
        this.programItem = programItem;
        this.holder = holder;
        this.finalStart = finalStart;
        this.finalStop = finalStop;
        this.createdPosition = createdPosition;
    }

    @Override
    public void onClick(View view) {
        // The time text joins the four parts as startDate:startTime to endTime:endDate, giving
        // "A:B to C:D".
        String progTime = startDate + ":" + startTime + " to " + endTime + ":" +  endDate;
        // Built from and started on WatchListAdapter's static context and activity, so both must
        // be set before any click.
        Intent intent = new Intent(WatchListAdapter.appContext, PEOProgrammeDetailActivity.class);
        intent.putExtra("Movie_title", programItem.title);
        intent.putExtra("Synopsys", programItem.synopsis);
        intent.putExtra("thumb_poster", programItem.thumbPoster);
        intent.putExtra("Genre", programItem.genre);
        intent.putExtra("SubGenre", programItem.subGenre);
        intent.putExtra("Date", programItem.date);
        intent.putExtra("Start", progTime);
        intent.putExtra("Logo", parent.calendarTag);
        intent.putExtra("Language", programItem.language);
        intent.putExtra("finalStart", finalStart);
        intent.putExtra("finalStart_stop", finalStop);
        // CreateID uses the date:position:title form that ReminderClickListener builds and splits
        // when matching reminders.
        intent.putExtra("CreateID", programItem.date+":"+createdPosition+":"+programItem.title);
        intent.putExtra("isNotificationEnabled",holder.notified);
        intent.putExtra("isRemindeAdd",holder.scheduled);
        // position comes from the holder's positionTag, not from createdPosition.
        intent.putExtra("position",holder.positionTag);
        WatchListAdapter.activity.startActivity(intent);
    }
}
