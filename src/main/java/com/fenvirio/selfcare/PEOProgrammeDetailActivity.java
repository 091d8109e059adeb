/*
 * Shows one TV programme's details and adds calendar reminders for it. onCreate reads the
 * programme fields from the launching intent's extras, fills the text views, and loads the poster
 * and channel logo with Glide. It shows the remind-me row only when the extras say a reminder was
 * added. addCalendarEvent uses the content resolver set in onCreate to insert an event that starts
 * and ends a given number of minutes from now. It records an id pair and a time text in
 * PEOWatchScheduleActivity's lists and then inserts a reminder for that event. getCalendarUriBase
 * supplies the provider base URI for both inserts.
 */
package com.fenvirio.selfcare;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.listeners.PEOProgrammeBackToMainListener;
import app.listeners.PEOProgrammeDetailCloseListener;
import app.listeners.PEOProgrammeImageListener;
import app.listeners.PEOProgrammeLogoImageListener;
import app.listeners.PEOReminderToggleListener;
import app.dialog.CalendarDialog;
import app.util.AppUtils;
import app.util.DisplayUtils;
import app.util.FontApplier;


import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class PEOProgrammeDetailActivity extends Activity {
    public TextView titleView, dateText, timeText, descriptionText, genreText, subGenreText, languageText, remindLaterText;
    public ImageView backImage, movieImage, channelImage;
    public String movieTitle, synopsis, date, start, language, logo,
            thumbPoster, genre, subGenre;
    /**
     * Minute offsets read from the extras; Bundle.getInt leaves them at 0 when the keys are
     * absent.
     */
    public int finalStart, finalStartStop;
    public LinearLayout remindLayout;
    public ImageView notificationImage;
    /**
     * Both default to false and are overwritten from the extras; together they decide whether the
     * remind-me row shows and which icon it carries.
     */
    public boolean notificationEnabled = false, remindAdded = false;
    /**
     * Set in onCreate and used by addCalendarEvent for both inserts, so that method depends on
     * onCreate having run first.
     */
    public ContentResolver resolver;
    public String position;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_peo_programme_detail);

        DisplayUtils.applyNavigationBarColor(this);
        AppUtils.setStatusBarColor(getApplicationContext(), this);

        LinearLayout loadingAnim = findViewById(R.id.lo_loadingFaults);
        LinearLayout networkErrorAnim = findViewById(R.id.lo_networkErrorFaults);
        LinearLayout internalErrorAnim = findViewById(R.id.lo_internalErrorFaults);
        LinearLayout noFaultAnim = findViewById(R.id.lo_noFault);
        remindLayout = findViewById(R.id.lo_remind_me);

        backImage = findViewById(R.id.iv_backExtraGB);
        movieImage = findViewById(R.id.iv_movie_image);
        channelImage = findViewById(R.id.iv_channel_image);
        notificationImage = findViewById(R.id.iv_notification);
        RelativeLayout trailerLayout = findViewById(R.id.rl_play_trailer);

        RelativeLayout homeScreen = findViewById(R.id.iv_back_to_home);
        homeScreen.setOnClickListener(new PEOProgrammeBackToMainListener(PEOProgrammeDetailActivity.this));

        titleView = findViewById(R.id.title_extraGB);
        dateText = findViewById(R.id.tv_date);
        remindLaterText = findViewById(R.id.tv_remind_later);
        languageText = findViewById(R.id.tv_movie_language);
        timeText = findViewById(R.id.tv_movie_time);
        descriptionText = findViewById(R.id.tv_description);
        genreText = findViewById(R.id.tv_genre);
        subGenreText = findViewById(R.id.tv_sub_genre);

        SpannableString pageTitle = new SpannableString(String.format("TV Guide"));
        pageTitle.setSpan(new StyleSpan(Typeface.BOLD), 0, pageTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        titleView.setText(pageTitle);

        Dialog customAlertDialog = new Dialog(PEOProgrammeDetailActivity.this);
        customAlertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        customAlertDialog.setCancelable(false);
        customAlertDialog.setContentView(R.layout.custom_alert_dialog_layout);
        customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        Button okButton = customAlertDialog.findViewById(R.id.btn_alertOk);
        Button cancelButton = customAlertDialog.findViewById(R.id.btn_alertCancel);
        Button addonButton = customAlertDialog.findViewById(R.id.btn_alertAddon);
        TextView headingView = customAlertDialog.findViewById(R.id.tv_alertHeader);
        TextView bodyView = customAlertDialog.findViewById(R.id.tv_alertBody);
        LinearLayout editTextSpace = customAlertDialog.findViewById(R.id.lo_editTextSpaceCustomAlertDialog);
        EditText editTextAdapterView = customAlertDialog.findViewById(R.id.et_valueCustomAlertDialog);

        final CalendarDialog calendarDialog = new CalendarDialog(PEOProgrammeDetailActivity.this);

        resolver = getContentResolver();

        // Without extras, only the string fields fall back to "NA". The views keep their layout
        // text, no images load, and subGenre stays null.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {


            movieTitle = bundle.getString("Movie_title");
            synopsis = bundle.getString("Synopsys");
            thumbPoster = bundle.getString("thumb_poster");
            genre = bundle.getString("Genre");
            subGenre = bundle.getString("SubGenre");
            date = bundle.getString("Date");
            start = bundle.getString("Start");
            logo = bundle.getString("Logo");
            language = bundle.getString("Language");
            finalStart = bundle.getInt("finalStart");
            finalStartStop = bundle.getInt("finalStart_stop");
            String createID = bundle.getString("CreateID");
            notificationEnabled = bundle.getBoolean("isNotificationEnabled");
            remindAdded = bundle.getBoolean("isRemindeAdd");
            position = bundle.getString("position");

            // remindAdded false hides the row. If it is true, the row shows the enabled icon when
            // notificationEnabled is true and the add icon otherwise.
            if (remindAdded) {
                remindLayout.setVisibility(View.VISIBLE);
                if (notificationEnabled) {
                    notificationImage.setImageResource(R.mipmap.ic_notific_enabled);
                } else
                    notificationImage.setImageResource(R.mipmap.ic_notification_add);
            } else
                remindLayout.setVisibility(View.GONE);

            DateFormat inputFormat = new SimpleDateFormat("yyyymmdd");
            Date past = null;
            // A parse failure is only logged, leaving past null for the format call further down.
            try {
                past = inputFormat.parse(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            DateFormat outputFormat = new SimpleDateFormat("yyyy/mm/dd");

            SpannableString pageTitle1 = new SpannableString(movieTitle);
            pageTitle1.setSpan(new StyleSpan(Typeface.BOLD), 0, pageTitle1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            titleView.setText(pageTitle1);
            dateText.setText(outputFormat.format(past));
            genreText.setText("Genre: " + genre);
            subGenreText.setText("Sub-Genre: " + subGenre);
            remindLaterText.setText("Remind me later");

            languageText.setText(language);
            timeText.setText(start);
            descriptionText.setText(synopsis);
            com.bumptech.glide.DrawableTypeRequest<String> load1;
            // Glide is given the application context, so these loads follow the application's
            // lifecycle rather than this activity's. Both images are requested at 214 by 257
            // pixels and fall back to the internal-error icon on failure.
            load1 = com.bumptech.glide.Glide.with(getApplicationContext()).load(thumbPoster);
            load1.override(214, 257);
            load1.error(R.mipmap.ic_internal_error);
            load1.listener(new PEOProgrammeImageListener(PEOProgrammeDetailActivity.this));
            load1.into(movieImage);

            com.bumptech.glide.DrawableTypeRequest<String> load2;
            load2 = com.bumptech.glide.Glide.with(getApplicationContext()).load(logo);
            load2.override(214, 257);
            load2.error(R.mipmap.ic_internal_error);
            load2.listener(new PEOProgrammeLogoImageListener(PEOProgrammeDetailActivity.this));
            load2.into(channelImage);
        } else {
            movieTitle = "NA";
            synopsis = "NA";
            thumbPoster = "NA";
            genre = "NA";
            date = "NA";
            start = "NA";
            logo = "NA";
            language = "NA";
        }

        backImage.setOnClickListener(new PEOProgrammeDetailCloseListener(PEOProgrammeDetailActivity.this));
        // The toggle listener is attached even when the remind row was set to GONE above.
        remindLayout.setOnClickListener(new PEOReminderToggleListener(PEOProgrammeDetailActivity.this));
        ViewGroup v = findViewById(android.R.id.content);
        FontApplier applier = new FontApplier(getAssets(), "Arimo-Regular.ttf");
        applier.apply(v);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * When eventUri is true, returns the provider root with a trailing slash, so callers can
     * append "events" or "reminders". When false, returns the calendars table URI instead.
     */
    public final String getCalendarUriBase(boolean eventUri) {
        Uri calendarURI = null;
        try {
            if (eventUri) {
                calendarURI = Uri.parse("content://com.android.calendar/");
            } else {
                calendarURI = Uri.parse("content://com.android.calendar/calendars");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        calendarURI.toString();
        return calendarURI.toString();
    }

    public final void addCalendarEvent(String title, String description, int mInitStart, int mInitStop, String id, String start) {
        // The single value 1 serves as the calendar id, the HAS_ALARM flag and the reminder method
        // below.
        Integer mEventId = 1;
        // Taken once, so start and end are both offsets from the same instant.
        Calendar beginTime = Calendar.getInstance();
        String eventUriString = getCalendarUriBase(true) + "events";
        Uri eventUri = Uri.parse(eventUriString);
        ContentValues eventValues = new ContentValues();
        TimeZone timeZone = TimeZone.getDefault();
        eventValues.put(CalendarContract.Events.CALENDAR_ID, mEventId);
        eventValues.put(CalendarContract.Events.TITLE, title);
        eventValues.put(CalendarContract.Events.DESCRIPTION, description);
        eventValues.put(CalendarContract.Events.ALL_DAY, 0);
        // start and end are given in minutes from now
        eventValues.put(CalendarContract.Events.DTSTART, beginTime.getTimeInMillis() + 60 * 1000 * mInitStart);
        // The offset product is computed in int before it widens to long, so it holds only up to
        // 35791 minutes. Example: mInitStart 30 and mInitStop 90 give an event from 1,800,000 to
        // 5,400,000 ms after now.
        eventValues.put(CalendarContract.Events.DTEND, beginTime.getTimeInMillis() + 60 * 1000 * mInitStop);

        // Time zone
        eventValues.put(CalendarContract.Events.EVENT_TIMEZONE, timeZone.getID());
        // Enable a reminder
        eventValues.put(CalendarContract.Events.HAS_ALARM, mEventId);

        // The returned URI ends in the new event's row id; both the task id and the reminder's
        // EVENT_ID are taken from that segment.
        Uri eventIDuri = resolver.insert(eventUri, eventValues);
        eventIDuri.getLastPathSegment();
        // Example: id "42" and a new event row 17 give the task id "42:17".
        String taskID = id + ":" + eventIDuri.getLastPathSegment();
        // The parameter start shadows the field, so this joins the caller's value with the one
        // read from the extras; parameter "A" and field "B" give "A#B".
        String programmeTime = start + "#" + this.start;
        // The two static lists are appended in step, so the same index holds an event's task id
        // and its time text.
        PEOWatchScheduleActivity.taskList.add(taskID);
        PEOWatchScheduleActivity.taskDescList.add(programmeTime);

        // set a reminder 10 minutes before the event starts
        String alarmUriString = getCalendarUriBase(true) + "reminders";
        Uri alarmUri = Uri.parse(alarmUriString);
        ContentValues alarmValues = new ContentValues();
        // Links the reminder row to the event just inserted by its numeric id.
        alarmValues.put(CalendarContract.Reminders.EVENT_ID, Long.parseLong(eventIDuri.getLastPathSegment()));
        alarmValues.put(CalendarContract.Reminders.METHOD, mEventId);
        alarmValues.put(CalendarContract.Reminders.MINUTES, 10);
        resolver.insert(alarmUri, alarmValues);
    }
}
