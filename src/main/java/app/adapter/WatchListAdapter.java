/*
 * Binds a day's programme list, one row per ProgrammeItem, and links rows to calendar reminders.
 * Each bind turns the item's start and end times into minutes counted from the clock read at
 * construction, shifted by dayOffset whole days, and hands these to ReminderClickListener and
 * ProgrammeDetailClickListener. Reminder state is shared with PEOWatchScheduleActivity through its
 * static taskList and taskDescList, which stay index-aligned: addCalendarEvent inserts a calendar
 * event with a 10-minute alert and appends to both lists, while removeNotification deletes the
 * event and both entries and saves them through AppUtils. Rows whose title, date and position
 * match a taskList entry show the enabled icon.
 */
package app.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.provider.CalendarContract;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiClient;
import app.model.ProgrammeItem;
import app.util.AppUtils;
import app.common.LogUtils;
import com.fenvirio.selfcare.PEOWatchScheduleActivity;
import com.fenvirio.selfcare.R;
import com.fenvirio.selfcare.retrofit.APIInterface;

import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

public class WatchListAdapter extends RecyclerView.Adapter  {
    public List<ProgrammeItem> items;
    /**
     * Static, so each new adapter replaces the context, activity and API service used by every
     * instance.
     */
    public static  Context appContext;
    public static  Activity activity;
    /**
     * dayOffset is the number of days from today for the shown list, 0 meaning today; todayIndex
     * is the row treated as now playing when dayOffset is 0.
     */
    public int todayIndex,dayOffset;
    public String label,calendarTag ="";
    public static APIInterface apiService;
    public ContentResolver contentResolver;
    public Calendar calendar;
    /**
     * Read once in the constructor, so every trigger computed in onBindViewHolder is relative to
     * when the adapter was created, not when the row is bound.
     */
    public int currentHour,currentMinute;




    public WatchListAdapter(List<ProgrammeItem> items, Context appContext, Activity activity, int offset, int current,String tag) {
        this.items = items;
        this.appContext = appContext;
        this.activity = activity;
        this.label = label;
        this.dayOffset = offset;
        this.todayIndex = current;
        this.calendarTag = tag;

        ApiClient apiClient = new ApiClient(appContext, this.activity);
        apiService = apiClient.createRetrofit().create(APIInterface.class);


        final Dialog dialog = new Dialog(this.activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.custom_alert_dialog_layout);
        Button dialogButton = (Button) LogUtils.setWindowBackgroundAndFindView(0, dialog.getWindow(), dialog,R.id.btn_alertOk);
        Button btn_Cancel = dialog.findViewById(R.id.btn_alertCancel);
        Button btn_Addon = dialog.findViewById(R.id.btn_alertAddon);
        TextView tv_Header = dialog.findViewById(R.id.tv_alertHeader);
        TextView tv_Body = dialog.findViewById(R.id.tv_alertBody);
        LinearLayout lo_editTextSpace = dialog.findViewById(R.id.lo_editTextSpaceCustomAlertDialog);
        EditText et_NumberInput = dialog.findViewById(R.id.et_valueCustomAlertDialog);

        // The resolver is used for all calendar inserts and deletes, including those made by the
        // static addCalendarEvent.
        contentResolver = appContext.getContentResolver();
        calendar = Calendar.getInstance();
        currentHour = calendar.get(Calendar.HOUR_OF_DAY);
        currentMinute = calendar.get(Calendar.MINUTE);



    }

    // Create new views (invoked by the layout manager)
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // create a new view
        View v = LogUtils.inflate(viewGroup, R.layout.item_watch_list_adapter, viewGroup, false);
        RecyclerView.ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout cardLayout;
        public ImageView thumbnail;
        public TextView timeText, nameText, notifyText;
        /**
         * notified marks a row with a stored reminder; scheduled marks a row whose start is still
         * ahead. Both are reset on every bind.
         */
        public boolean notified =false;
        public boolean scheduled = false;
        public String positionTag;
        public ImageView notifyIcon,nowPlayingIcon;
        public ViewHolder(View v) {
            super(v);

            Handler handler = new Handler();
            cardLayout = v.findViewById(R.id.CV_main);
            LinearLayout layLeft = v.findViewById(R.id.lo_movie_column1);
            thumbnail = v.findViewById(R.id.iv_movie_column1);
            notifyIcon = v.findViewById(R.id.iv_notification);
            nowPlayingIcon = v.findViewById(R.id.iv_notification1);
            nameText = v.findViewById(R.id.tv_name);
            timeText = v.findViewById(R.id.tv_time);
            notifyText = v.findViewById(R.id.tv_notification);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        ProgrammeItem upcomingItem = items.get(position);
        viewHolder.notified = false;
        viewHolder.scheduled = false;
        viewHolder.positionTag=String.valueOf(position);

        viewHolder.nameText.setText(upcomingItem.title);
        viewHolder.notifyText.setVisibility(View.INVISIBLE);
        viewHolder.nowPlayingIcon.setVisibility(View.GONE);

        // split treats the date text as a regular expression; the time part is the text after it,
        // for example "1930".
        String[] startSplit = upcomingItem.startDateTime.split(upcomingItem.date);
        String startDate = startSplit[0];
        String startTime = startSplit[1];

        String endDate ="";
        String endTime ="";

        // Every row except the last takes its end time from endDateTime the same way as its start
        // time.
        if(position!=items.size()-1) {
            String[] endSplit = upcomingItem.endDateTime.split(upcomingItem.date);
            endDate = endSplit[0];
            endTime = endSplit[1];
        }else{
            // For the last row two cuts keep the tail: a 12-character endDateTime ending in "0030"
            // is cut at 4 to 8 characters, then at 4 to "0030", and adding 2400 gives "2430", read
            // below as hour 24, minute 30.
            endTime =upcomingItem.endDateTime;
            endTime = endTime.substring(endTime.length()/3);
            endTime = endTime.substring(endTime.length()/2);
            endTime =String.valueOf( Integer.parseInt("2400")+ Integer.parseInt(endTime));
        }


        // Times are split in half by the start time's length, so "1930" gives hour "19" and minute
        // "30"; the end time is cut at the same index.
        String progHour = startTime.substring(0,startTime.length()/2);
        String progMinute = startTime.substring(startTime.length()/2);
        String progEndHour = endTime.substring(0,startTime.length()/2);
        String progEndMinute = endTime.substring(startTime.length()/2);

        int startHour = Integer.parseInt(progHour);
        int startMinute = Integer.parseInt(progMinute);
        int endHour = Integer.parseInt(progEndHour);
        int endMinute = Integer.parseInt(progEndMinute);
        int trigger = 0 ;
        int endTrigger = 0 ;
        int pholder = 0 ;
        int pholder1 = 0 ;

        // minutes from now until the programme starts
        if(this.dayOffset==0){
            // Same hour and start not yet reached: the trigger is the minute difference, for
            // example now 19:10 and start 19:40 give 30. The reminder icon shows only when both
            // calendar permission flags are set.
            if(startHour-this.currentHour==0 && startMinute-this.currentMinute>=0){
                    if(PEOWatchScheduleActivity.calendarWriteGranted&&PEOWatchScheduleActivity.calendarReadGranted){viewHolder.notifyIcon.setVisibility(View.VISIBLE);}else{viewHolder.notifyIcon.setVisibility(View.INVISIBLE);}
                    viewHolder.scheduled = true;
                    trigger = startMinute-this.currentMinute;

            }else if(startHour-this.currentHour==1){

                // Start in the next hour: now 19:50 and start 20:15 take the else path, giving 60
                // minus 35, that is 25.
                if(PEOWatchScheduleActivity.calendarWriteGranted&&PEOWatchScheduleActivity.calendarReadGranted){viewHolder.notifyIcon.setVisibility(View.VISIBLE);}else{viewHolder.notifyIcon.setVisibility(View.INVISIBLE);}
                viewHolder.scheduled = true;
                if(startMinute>=this.currentMinute) {
                    trigger =(1 * 60) + (startMinute - this.currentMinute);
                }else {
                    int hMin = (1*60);
                    int tDiff = this.currentMinute - startMinute;
                    trigger =(0 * 60) + hMin-tDiff;
                }

            }
            else if(startHour-this.currentHour>1){

                // Start two or more hours ahead: now 18:50 and start 21:15 give 2 full hours plus
                // 60 minus 35, that is 145 minutes.
                if(PEOWatchScheduleActivity.calendarWriteGranted&&PEOWatchScheduleActivity.calendarReadGranted){viewHolder.notifyIcon.setVisibility(View.VISIBLE);}else{viewHolder.notifyIcon.setVisibility(View.INVISIBLE);}
                viewHolder.scheduled = true;



                if(startMinute>=this.currentMinute) {
                    trigger =((startHour-this.currentHour)*60) + (startMinute - this.currentMinute);
                }else {
                    int hMin = ((startHour-this.currentHour-1)*60);
                    int tDiff =  this.currentMinute-startMinute;
                    int rMin = 60-tDiff;
                    trigger =(0 * 60) + rMin+hMin;
                }


            }else {
                // Reached when the start is in an earlier hour or earlier in the current hour; any
                // stored reminder for this row is deleted and the trigger stays 0.
                viewHolder.notifyIcon.setVisibility(View.INVISIBLE);
                removeNotification(upcomingItem.title,upcomingItem.date,position);
                viewHolder.scheduled = false;

            }
        }else if(this.dayOffset>=0){

            // dayOffset is above 0 here, since 0 was handled above.
            if(PEOWatchScheduleActivity.calendarWriteGranted&&PEOWatchScheduleActivity.calendarReadGranted){viewHolder.notifyIcon.setVisibility(View.VISIBLE);}else{viewHolder.notifyIcon.setVisibility(View.INVISIBLE);}
            viewHolder.scheduled = true;

                    // Counts the hours left today plus whole days to the start hour, then the
                    // minutes: offset 1, now 22:30, start 08:15 give (24 - 22 - 1 + 8) * 60 = 540
                    // plus 60 - 30 + 15 = 45, that is 585.
                    pholder=((dayOffset*24)-this.currentHour-1+startHour)*60;
                    pholder1=60-this.currentMinute+startMinute;
                    trigger=pholder+pholder1;

        }else {
            // A negative day offset clears the icon and any stored reminder for this row.
            viewHolder.notifyIcon.setVisibility(View.INVISIBLE);
            removeNotification(upcomingItem.title,upcomingItem.date,position);
            viewHolder.scheduled = false;
        }

        // minutes from now until the programme ends
        if(this.dayOffset==0){
            // Same branches as the start trigger; an end already passed today, or a negative
            // offset, leaves endTrigger at 0.
            if(endHour-this.currentHour==0){
                if(endMinute-this.currentMinute>=0){
                    endTrigger = endMinute-this.currentMinute;
                }

            }else if(endHour-this.currentHour==1){

                // A last-row end of hour 24 counts from the current hour too: now 23:10 and end
                // "2430" give 60 + 20 = 80.
                if(endMinute>=this.currentMinute) {
                    endTrigger =(1 * 60) + (endMinute - this.currentMinute);
                }else {
                    int hMin = (1*60);
                    int tDiff = this.currentMinute - endMinute;
                    endTrigger =(0 * 60) + hMin-tDiff;
                }

            }
            else if(endHour-this.currentHour>1){



                if(endMinute>=this.currentMinute) {
                    endTrigger =((endHour-this.currentHour)*60) + (endMinute - this.currentMinute);
                }else {
                    int hMin = ((endHour-this.currentHour-1)*60);
                    int tDiff =  this.currentMinute-endMinute;
                    int rMin = 60-tDiff;
                    endTrigger =(0 * 60) + rMin+hMin;
                }


            }
        }else if(this.dayOffset>=0){


            // Same day-offset formula as the start trigger, applied to the end hour and minute.
            pholder=((dayOffset*24)-this.currentHour-1+endHour)*60;
            pholder1=60-this.currentMinute+endMinute;
            endTrigger=pholder+pholder1;

        }






        // The listener receives the split times, both minute counts and the holder for this row.
        viewHolder.notifyIcon.setOnClickListener(new ReminderClickListener(this,progHour,progMinute,progEndHour,progEndMinute,upcomingItem,position, viewHolder, trigger, endTrigger));

        String eventIdLog = "Example App PEOWatchlListAdapter EventIDArray1 :" + PEOWatchScheduleActivity.taskList;
        String eventDescLog = "Example App PEOWatchlListAdapter EventDescription :" + PEOWatchScheduleActivity.taskDescList;

        // Each task entry must split on ':' into at least four fields: date, row position,
        // programme name and calendar event id. The name runs to the last ':', so it may contain ':'.
        if (PEOWatchScheduleActivity.taskList.size() > 0) {
            // The first matching entry sets the enabled icon and stops the loop; entries that do
            // not match set the add icon, so the final state shows whether any entry matched this
            // row.
            for (int i = 0; i < PEOWatchScheduleActivity.taskList.size(); i++) {

                String[] evArray = PEOWatchScheduleActivity.taskList.get(i).split(":");
                String eventDate = evArray[0];
                String eventPosition = evArray[1];
                // For an entry "D:3:News: Late:57" the name starts after "D:3:" and ends before
                // the last ':', giving "News: Late" and event id "57".
                String eventPackage = PEOWatchScheduleActivity.taskList.get(i).substring(eventDate.length() + eventPosition.length() + 2, PEOWatchScheduleActivity.taskList.get(i).lastIndexOf(":"));
                String eventID = evArray[evArray.length - 1];


                // A match needs the same title, the same date and the same row position; the same
                // title at another position does not match.
                if (upcomingItem.title.equals(eventPackage) && upcomingItem.date.equals(eventDate) && position==Integer.parseInt(eventPosition)) {
                    viewHolder.notifyIcon.setImageResource(R.mipmap.ic_notific_enabled);
                    viewHolder.notified = true;
                    viewHolder.scheduled = true;


                    break;

                } else {
                    viewHolder.notifyIcon.setImageResource(R.mipmap.ic_notification_add);
                    viewHolder.notified = false;

                }
            }

            // The now-playing row of today hides the reminder icon and shows the now-playing icon
            // and text in place of it.
            if (this.dayOffset == 0 && position == this.todayIndex) {
                viewHolder.nowPlayingIcon.setVisibility(View.VISIBLE);
                viewHolder.nowPlayingIcon.setImageResource(R.mipmap.ic_nowplaying);
                viewHolder.notifyText.setVisibility(View.VISIBLE);
                viewHolder.notifyIcon.setVisibility(View.GONE);
            }

        } else {
            // With no stored reminders every row gets the add icon, except the now-playing row of
            // today.
            if (this.dayOffset == 0) {
                if (position == this.todayIndex) {
                    viewHolder.nowPlayingIcon.setVisibility(View.VISIBLE);
                    viewHolder.nowPlayingIcon.setImageResource(R.mipmap.ic_nowplaying);
                    viewHolder.notifyText.setVisibility(View.VISIBLE);
                    viewHolder.notifyIcon.setVisibility(View.GONE);
                } else {
                    viewHolder.notifyIcon.setImageResource(R.mipmap.ic_notification_add);
                    viewHolder.notified = false;
                }
            } else {
                viewHolder.notifyIcon.setImageResource(R.mipmap.ic_notification_add);
                viewHolder.notified = false;
            }

        }


        // Shows the start time, for example "19:30".
        viewHolder.timeText.setText(progHour + ":" + progMinute);



        // Tapping the card passes the same times, minute counts and holder to
        // ProgrammeDetailClickListener.
        viewHolder.cardLayout.setOnClickListener(new ProgrammeDetailClickListener(this,progHour,progMinute,progEndHour,progEndMinute,upcomingItem,trigger,endTrigger,position, viewHolder));

        // Loads the poster URL into the thumbnail, with ic_blank_image shown if loading fails.
        com.bumptech.glide.DrawableTypeRequest<String> request = com.bumptech.glide.Glide.with(viewHolder.thumbnail.getContext()).load(upcomingItem.thumbPoster);
        request.error(R.mipmap.ic_blank_image);
        request.into(viewHolder.thumbnail);

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void removeNotification(String pName, String pDate,int pPosition) {

        // Entries are parsed the same way as in onBindViewHolder: date, position, name up to the
        // last ':', then event id.
        if (PEOWatchScheduleActivity.taskList.size() > 0) {
            for (int i = 0; i < PEOWatchScheduleActivity.taskList.size(); i++) {
                String[] evArray = PEOWatchScheduleActivity.taskList.get(i).split(":");
                String eventDate = evArray[0];
                String eventPosition = evArray[1];
                String eventPackage = PEOWatchScheduleActivity.taskList.get(i).substring(eventDate.length() + eventPosition.length() + 2, PEOWatchScheduleActivity.taskList.get(i).lastIndexOf(":"));
                String eventID = evArray[evArray.length - 1];

                // Deletes the calendar event, then removes index i from both lists so they stay
                // aligned, and saves both lists.
                if (pName.equals(eventPackage)&&pDate.equals(eventDate)&&pPosition==Integer.parseInt(eventPosition)) {
                    deleteCalendarEvent(Long.parseLong(eventID));
                    PEOWatchScheduleActivity.taskList.remove(i);
                    PEOWatchScheduleActivity.taskDescList.remove(i);
                    AppUtils.saveTaskList(appContext, PEOWatchScheduleActivity.taskList);
                    AppUtils.saveTaskDescriptions(appContext, PEOWatchScheduleActivity.taskDescList);
                    // Stops at the first match, because removing an element shifts the later
                    // indices.
                    break;
                }
            }
        }
    }

    public void deleteCalendarEvent(Long id) {

        Uri deleteUri = null;
        deleteUri = ContentUris.withAppendedId(Uri.parse(getCalendarUri(true)+"events"), id);

        try {
            // A SecurityException, thrown when the calendar permission is not granted, is caught
            // and printed; the task lists have already been handled by the caller.
            contentResolver.delete(deleteUri, null, null);
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        String deleteLog = "Example App PEOWatchlListAdapter EventIDArray isDelete: " +PEOWatchScheduleActivity.taskList;
    }

    /**
     * Static helper that uses the given adapter's resolver and calendar URI. diff and diffEnd are
     * minutes from now to the start and end of the event.
     */
    public static void addCalendarEvent(WatchListAdapter adapter, String pName, String progName, int diff, int diffEnd, String progHr, String progMn, String progEndHr)
    {

        Calendar cal = Calendar.getInstance();

        Uri EVENTS_URI = Uri.parse(adapter.getCalendarUri(true)+"events");

        TimeZone timeZone = TimeZone.getDefault();


        // event insert
        ContentValues values = new ContentValues();
        // The event goes to the calendar with id 1.
        values.put(CalendarContract.Events.CALENDAR_ID, 1);
        values.put(CalendarContract.Events.TITLE, pName);
        values.put(CalendarContract.Events.DESCRIPTION, progName);

        values.put(CalendarContract.Events.ALL_DAY, 0);
        // event starts at
        values.put(CalendarContract.Events.DTSTART, cal.getTimeInMillis() + (diff * 60 * 1000));
        // Start and end are the time of this call plus the minute counts, for example diff 25 adds
        // 1,500,000 ms. The product is int arithmetic, so it stays exact only up to 35,791
        // minutes.
        values.put(CalendarContract.Events.DTEND, cal.getTimeInMillis() + (diffEnd * 60 * 1000));
        values.put(CalendarContract.Events.EVENT_TIMEZONE, timeZone.getID());
        values.put(CalendarContract.Events.HAS_ALARM, 1);
        // insert event to calendar
        Uri event = adapter.contentResolver.insert(EVENTS_URI, values);
        // A null insert result leaves the task lists and the reminders untouched.
        if (event == null) {
            return;
        }
        String eventUID = event.getLastPathSegment();

        // Entries are progHr and the new event id joined by ':'. For onBindViewHolder and
        // removeNotification to parse them, progHr must hold the date, row position and programme
        // name separated by ':'.
        String evID=progHr+":"+event.getLastPathSegment();
        String evDesc=progMn + "#" + progEndHr;
        PEOWatchScheduleActivity.taskList.add(evID);
        PEOWatchScheduleActivity.taskDescList.add(evDesc);
        // Rebinds every row so the matching row picks up the enabled icon from the new entry.
        adapter.notifyDataSetChanged();



        Uri REMINDERS_URI = Uri.parse(adapter.getCalendarUri(true)+"reminders");

        ContentValues valuesR = new ContentValues();
        valuesR.put(CalendarContract.Reminders.EVENT_ID, Long.parseLong(event.getLastPathSegment()));
        valuesR.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
        // Adds an alert 10 minutes before the event's start.
        valuesR.put(CalendarContract.Reminders.MINUTES, 10);

        Uri reminder = adapter.contentResolver.insert(REMINDERS_URI, valuesR);

    }




    public final String getCalendarUri(boolean eventUri) {
        Uri eventUriObj = null;

        try {
            if (eventUri) {
                eventUriObj = Uri.parse("content://com.android.calendar/");
            } else {
                eventUriObj = Uri.parse("content://com.android.calendar/calendars");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        eventUriObj.toString();
        return eventUriObj.toString();
    }



}
