/*
 * Shows a channel's TV schedule in swipeable tabs, one for each day from two days back to six days
 * ahead, and asks for calendar access. onCreate computes nine dates and formats their weekday
 * names as tab titles. It also restores two saved string lists from shared preferences, reads the
 * channel name and logo from the launching intent, and shows them in the header. setupPages builds
 * one fragment per day, each given the channel data and this activity, and opens on the Today tab;
 * onResume calls it again every time the activity comes to the foreground. Calendar permission
 * results go into public static flags, and the write permission is requested only after read is
 * granted.
 */
package com.fenvirio.selfcare;

import app.common.LogUtils;
import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import app.listeners.PeoWatchScheduleTypeToken;
import app.listeners.ReminderListClickListener;
import app.listeners.ScheduleSaveClickListener;
import app.api.ApiClient;
import app.adapter.FragmentTabAdapter;
import app.dashboard.FiveDayScheduleFragment;
import app.dashboard.GuideDay2Fragment;
import app.dashboard.GuideDay3Fragment;
import app.dashboard.GuideDay4Fragment;
import app.dashboard.OneDayTvGuideFragment;
import app.dashboard.SixDayScheduleFragment;
import app.dashboard.TvGuideFragment;
import app.dashboard.TomorrowTvGuideFragment;
import app.dashboard.TwoDayTvGuideFragment;
import app.dialog.CalendarDialog;
import app.util.AppUtils;
import app.util.DisplayUtils;
import app.util.FontApplier;

import com.google.android.material.tabs.TabLayout;
import com.fenvirio.selfcare.retrofit.APIInterface;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class PEOWatchScheduleActivity extends AppCompatActivity
{
    public ViewPager viewPager;
    public TabLayout tabLayout;

    /**
     * One Calendar per tab day, offset from now by -2 to +6 days; in this file only their weekday
     * names are read.
     */
    public Calendar today,tomorrow,dayAfterTomorrow,dayPlus3,dayPlus4
            ,dayPlus5,dayPlus6, yesterday,dayBeforeYesterday;
    public ImageView backButton,remindersButton;
    public TextView titleView;

    /**
     * Titles for every tab except Today, which uses the fixed label "Today"; they start empty and
     * are filled in onCreate before onResume first calls setupPages.
     */
    public String dayBeforeYesterdayName="", yesterdayName="", tomorrowName="", dayAfterTomorrowName="",
        dayPlus3Name="",dayPlus4Name="",dayPlus5Name="",dayPlus6Name="";

    //EPG Channel list
    public static String channelName="";
    /**
     * Both channel fields are static and are overwritten from the intent extras in onCreate. When
     * a launch carries no extras, setupPages hands the fragments whatever an earlier instance left
     * here, or the initial empty strings.
     */
    public static String channelLogo="";
    /**
     * Both lists are replaced in onCreate by the JSON stored under "task list" and "task desc", or
     * by empty lists when nothing is stored, so they are not null after onCreate.
     */
    public static ArrayList<String> taskList;
    public static ArrayList<String> taskDescList;
    /**
     * Retrofit service built in onCreate from ApiClient.createRetrofit; each new instance replaces
     * the shared static value.
     */
    public static APIInterface api;


    //Calender permission
    public static boolean calendarReadGranted = false;
    /**
     * Set by the permission checks and results below; being static, the last values are shared by
     * every instance of this class.
     */
    public static boolean calendarWriteGranted = false;
    /**
     * Stops onResume from repeating the READ_CALENDAR request that onCreate already made.
     * Returning from the system permission prompt resumes the activity, so without this a refusal
     * would trigger a new prompt on every resume.
     */
    private boolean calendarPermissionRequested = false;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {

        // The tabs are built afresh on every create. The saved tab fragments are not handed back:
        // they take their data in their constructors, so they could not be rebuilt.
        super.onCreate(null);
        setContentView(R.layout.activity_peo_watch_list);
        DisplayUtils.applyNavigationBarColor(this);

        AppUtils.setStatusBarColor(getApplicationContext(), PEOWatchScheduleActivity.this);
        ApiClient apiClient = new ApiClient(this, this);
        api = ApiClient.createRetrofit().create(APIInterface.class);

        LinearLayout loadingLayout = findViewById(R.id.lo_loadingFaults);
        LinearLayout networkErrorLayout = findViewById(R.id.lo_networkErrorFaults);
        LinearLayout internalErrorLayout = findViewById(R.id.lo_internalErrorFaults);
        LinearLayout noFaultLayout = findViewById(R.id.lo_noFault);

        //EPG - TV guide
        Calendar newDate = Calendar.getInstance();
        // today holds the same instance as newDate. Every other day is its own Calendar from
        // getInstance, shifted by Calendar.DATE, which rolls across month and year ends (the 31st
        // plus 1 gives the 1st of the next month).
        today = newDate;
        yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DATE, -1);
        dayBeforeYesterday = Calendar.getInstance();
        dayBeforeYesterday.add(Calendar.DATE, -2);
        tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        dayAfterTomorrow = Calendar.getInstance();
        dayAfterTomorrow.add(Calendar.DATE, 2);
        dayPlus3 = Calendar.getInstance();
        dayPlus3.add(Calendar.DATE, 3);
        dayPlus4 = Calendar.getInstance();
        dayPlus4.add(Calendar.DATE, 4);
        dayPlus5 = Calendar.getInstance();
        dayPlus5.add(Calendar.DATE, 5);
        dayPlus6 = Calendar.getInstance();
        dayPlus6.add(Calendar.DATE, 6);

        // EEEE gives the full weekday name in the default locale. On a Wednesday the nine tabs
        // read Monday, Tuesday, Today, Thursday, Friday, Saturday, Sunday, Monday, Tuesday,
        // because offsets -2 and +5, and -1 and +6, are a week apart.
        SimpleDateFormat sdf = new SimpleDateFormat("EEEE");
        dayBeforeYesterdayName  = sdf.format(dayBeforeYesterday.getTime());
        yesterdayName  = sdf.format(yesterday.getTime());

        taskList = new ArrayList<>();
        taskDescList = new ArrayList<>();

        String todayName = sdf.format(today.getTime());
        tomorrowName = sdf.format(tomorrow.getTime());
        dayAfterTomorrowName  = sdf.format(dayAfterTomorrow.getTime());

        dayPlus3Name = sdf.format(dayPlus3.getTime());
        dayPlus4Name = sdf.format(dayPlus4.getTime());
        dayPlus5Name = sdf.format(dayPlus5.getTime());
        dayPlus6Name = sdf.format(dayPlus6.getTime());

        backButton = findViewById(R.id.iv_backExtraGB);
        remindersButton = findViewById(R.id.iv_my_reminders);
        titleView = findViewById(R.id.title_extraGB);
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);
        // Linked before any adapter exists; the TabLayout follows adapter changes on the pager, so
        // each adapter set by setupPages rebuilds the tabs.
        tabLayout.setupWithViewPager(viewPager);

        // dialogs
        Dialog dialog = new Dialog(this);
        Button dialogOk, dialogCancel, dialogAddon;
        TextView dialogHeader, dialogBody;
        LinearLayout editTextField;
        EditText value;

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.custom_alert_dialog_layout);

        dialogOk =  (Button) LogUtils.findDialogView(0, dialog.getWindow(), dialog, R.id.btn_alertOk);
        dialogCancel =  dialog.findViewById(R.id.btn_alertCancel);
        dialogAddon =  dialog.findViewById(R.id.btn_alertAddon);
        dialogHeader =  dialog.findViewById(R.id.tv_alertHeader);
        dialogBody =  dialog.findViewById(R.id.tv_alertBody);
        editTextField =  dialog.findViewById(R.id.lo_editTextSpaceCustomAlertDialog);
        value =   dialog.findViewById(R.id.et_valueCustomAlertDialog);

        CalendarDialog mCalendarDialog = new CalendarDialog(this);

        backButton.setOnClickListener(new ScheduleSaveClickListener(this));
        remindersButton.setOnClickListener(new ReminderListClickListener(this));


        //Shared preference
        SharedPreferences prefs = getSharedPreferences("shared preferences", MODE_PRIVATE);
        Gson gson = new Gson();

        //Get saved task lists
        String taskListJson = prefs.getString("task list",null);
        String taskDescListJson = prefs.getString("task desc",null);


        // One type from PeoWatchScheduleTypeToken is used to parse both lists. Gson returns null
        // for the null string a missing key gives, and the checks below turn that into an empty
        // list.
        Type listTypeTask = new PeoWatchScheduleTypeToken(this).getType();

        taskList = gson.fromJson(taskListJson, listTypeTask);

        if (taskList == null) {
            taskList = new ArrayList<>();
        }

        taskDescList = gson.fromJson(taskDescListJson, listTypeTask);

        if (taskDescList == null) {
            taskDescList = new ArrayList<>();
        }


        // Channel details come only from the launch intent's extras. Without extras the header and
        // logo keep their layout content, and the pages are first built in onResume.
        Bundle extras = getIntent().getExtras();
        if(extras != null)
        {

            channelName = extras.getString("Channel");
            channelLogo = extras.getString("ChannelLogo");

            SpannableString ss2;
            // A missing "Channel" extra leaves ss2 null, so the title below is not changed.
            if (null != channelName){
                ss2 = new SpannableString(channelName);
            }else{
                ss2 = null;
            }

            ImageView channelLogoImageView = findViewById(R.id.iv_channel_logo);
            // Glide loads the logo at 214 by 257 pixels and shows R.mipmap.ic_blank_image if
            // loading fails.
            com.bumptech.glide.DrawableTypeRequest<String> logoRequest = com.bumptech.glide.Glide.with(getApplicationContext()).load(channelLogo);
            logoRequest.override(214, 257);
            logoRequest.error(R.mipmap.ic_blank_image);
            logoRequest.into(channelLogoImageView);


            if (ss2 != null) {
                ss2.setSpan(new StyleSpan(Typeface.BOLD), 0, ss2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                titleView.setText(ss2);
            }

            // onResume runs straight after onCreate and calls setupPages again, so this first
            // adapter is replaced almost at once.
            setupPages(viewPager);

        }


        // If READ_CALENDAR is already granted, both the read and write flags are set true.
        // Otherwise request 200 goes out and calendarPermissionRequested is set so onResume does
        // not ask again. Any exception here opens MainActivity and finishes this screen.
        try {
            // Check if the READ_CALENDAR permission is already available.
            if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED) {
                calendarReadGranted = true;
                calendarWriteGranted = true;
            } else {
                calendarPermissionRequested = true;
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.READ_CALENDAR},
                        200);
            }

        } catch (Exception e) {
            startActivity(new Intent(this, MainActivity.class));
            this.finish();
        }


        FontApplier applier = new FontApplier(getAssets(), "Arimo-Regular.ttf");
        ViewGroup root = findViewById(android.R.id.content);
        applier.apply(root);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        // 200 and 201 are the read and write calendar requests made in this class; any other code
        // is ignored.
        switch (requestCode) {
            case 200:

                // An empty result array, which Android delivers when a request is interrupted,
                // leaves the flags unchanged.
                if (grantResults.length > 0) {
                    boolean isPermissionGranted = (grantResults[0] == PackageManager.PERMISSION_GRANTED);

                    if (isPermissionGranted) {
                        calendarReadGranted = true;

                        // Once read is approved, WRITE_CALENDAR is checked and, if missing,
                        // requested as 201, so the two system prompts come one after the other.
                        boolean readPermission = (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED);

                        if (!readPermission) {
                            ActivityCompat.requestPermissions(this,
                                    new String[]{Manifest.permission.WRITE_CALENDAR},
                                    201);

                        }
                    } else {
                        // On refusal an error dialog is shown. When Android reports that a
                        // rationale should be shown, a confirm dialog also appears, and its OK
                        // button sends request 200 again.
                        calendarReadGranted = false;

                        AppUtils.showMessageDialog(PEOWatchScheduleActivity.this, "Error","Permission Denied, You cannot access Calender data.");
                        if(shouldShowRequestPermissionRationale(Manifest.permission.READ_CALENDAR)) {

                            showConfirmDialog("You need to allow access to Calender permission",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            requestPermissions(
                                                    new String[]{Manifest.permission.READ_CALENDAR},
                                                    200);
                                        }
                                    });
                            return;
                        }
                    }
                }
                break;

            // write request handling
            case 201:

                // This reads the write request's grantResults, so calendarWriteGranted follows the
                // write outcome.
                if (grantResults.length > 0) {
                    boolean isPermissionGranted = (grantResults[0] == PackageManager.PERMISSION_GRANTED);

                    // Mirrors case 200 for WRITE_CALENDAR: a refusal shows the error dialog, and
                    // the rationale dialog's OK sends request 201 again.
                    if (isPermissionGranted) {
                        calendarWriteGranted = true;

                    } else {

                        calendarWriteGranted = false;

                        AppUtils.showMessageDialog(PEOWatchScheduleActivity.this, "Error","Permission Denied, You cannot access calender data.");
                        if(shouldShowRequestPermissionRationale(Manifest.permission.WRITE_CALENDAR)) {

                            showConfirmDialog("You need to allow access to calender permission",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            requestPermissions(
                                                    new String[]{Manifest.permission.WRITE_CALENDAR},
                                                    201);
                                        }
                                    });
                        }

                    }
                }

            default:

        }
    }

    @Override
    public void onResume()
    {
        // Runs after onCreate and after every return to the foreground, including the return from
        // a permission prompt. Each time it rebuilds the pages with the current static channel
        // values.
        super.onResume();

        //EPG Tv guide
        setupPages(viewPager);
        // A grant made in system settings while the user was away is picked up here. A missing
        // grant is requested at most once per instance.
        try
        {
            // Check if the READ_CALENDAR permission is already available.
            if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED) {

                calendarReadGranted = true;
                calendarWriteGranted = true;
            } else if (!calendarPermissionRequested) {
                calendarPermissionRequested = true;
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.READ_CALENDAR},
                        200);
            }

        }
        catch (Exception e)
        {
            startActivity(new Intent(this,MainActivity.class));
            this.finish();
        }
    }

    //EPG Tv Guide load pages
    public final void setupPages(ViewPager viewPager)
    {
        // Builds a new adapter on every call with nine fragments in date order, from two days back
        // to six ahead. Each fragment gets the channel name passed through
        // AppUtils.stripPhoneFormatting, the logo and this activity, and each is paired with its
        // title at the same index in titleList.
        FragmentTabAdapter adapterPager = new FragmentTabAdapter(getSupportFragmentManager());
        TwoDayTvGuideFragment tvGuide2Fragment = new TwoDayTvGuideFragment(AppUtils.stripPhoneFormatting(channelName), channelLogo, PEOWatchScheduleActivity.this);
        adapterPager.fragmentList.add(tvGuide2Fragment);
        adapterPager.titleList.add(dayBeforeYesterdayName);

        OneDayTvGuideFragment tvGuidePrvFragment = new OneDayTvGuideFragment(AppUtils.stripPhoneFormatting(channelName),channelLogo,PEOWatchScheduleActivity.this);
        adapterPager.fragmentList.add(tvGuidePrvFragment);
        adapterPager.titleList.add(yesterdayName);

        TvGuideFragment tvGuideFragment = new TvGuideFragment(AppUtils.stripPhoneFormatting(channelName),channelLogo,PEOWatchScheduleActivity.this);
        adapterPager.fragmentList.add(tvGuideFragment);
        adapterPager.titleList.add("Today");

        TomorrowTvGuideFragment tvGuide2FragmentNew = new TomorrowTvGuideFragment(AppUtils.stripPhoneFormatting(channelName), channelLogo, PEOWatchScheduleActivity.this);
        adapterPager.fragmentList.add(tvGuide2FragmentNew);
        adapterPager.titleList.add(tomorrowName);

        GuideDay2Fragment tvGuidePlusDayFragment = new GuideDay2Fragment(AppUtils.stripPhoneFormatting(channelName), channelLogo, PEOWatchScheduleActivity.this);
        adapterPager.fragmentList.add(tvGuidePlusDayFragment);
        adapterPager.titleList.add(dayAfterTomorrowName);

        GuideDay3Fragment tvGuidePlusDay3Fragment= new GuideDay3Fragment(AppUtils.stripPhoneFormatting(channelName),channelLogo,PEOWatchScheduleActivity.this);
        adapterPager.fragmentList.add(tvGuidePlusDay3Fragment);
        adapterPager.titleList.add(dayPlus3Name);

        GuideDay4Fragment tvGuidePlusDay4Fragment= new GuideDay4Fragment(AppUtils.stripPhoneFormatting(channelName),channelLogo,PEOWatchScheduleActivity.this);
        adapterPager.fragmentList.add(tvGuidePlusDay4Fragment);
        adapterPager.titleList.add(dayPlus4Name);

        FiveDayScheduleFragment tvGuidePlusDay5Fragment= new FiveDayScheduleFragment(AppUtils.stripPhoneFormatting(channelName),channelLogo,PEOWatchScheduleActivity.this);
        adapterPager.fragmentList.add(tvGuidePlusDay5Fragment);
        adapterPager.titleList.add(dayPlus5Name);

        SixDayScheduleFragment tvGuidePlusDay6Fragment= new SixDayScheduleFragment(AppUtils.stripPhoneFormatting(channelName),channelLogo,PEOWatchScheduleActivity.this);
        adapterPager.fragmentList.add(tvGuidePlusDay6Fragment);
        adapterPager.titleList.add(dayPlus6Name);

        // Index 2 is Today because the two past days fill indexes 0 and 1.
        viewPager.setAdapter(adapterPager);
        // select the "Today" tab
        tabLayout.getTabAt(2).select();
    }

    /**
     * OK runs the caller's listener; Cancel has no listener, so it only closes the dialog.
     */
    public final void showConfirmDialog(String message, DialogInterface.OnClickListener onPositiveClick) {
        new AlertDialog.Builder(PEOWatchScheduleActivity.this)
                .setMessage(message)
                .setPositiveButton("OK", onPositiveClick)
                .setNegativeButton("Cancel", null)
                .create()
                .show();
    }
}
