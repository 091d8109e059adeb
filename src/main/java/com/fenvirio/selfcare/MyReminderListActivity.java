/*
 * Shows the reminders held in PEOWatchScheduleActivity's static taskList and taskDescList in a
 * RecyclerView, and picks between two layouts by whether taskList is empty. onCreate records the
 * calendar read and write permission states into static flags. It then hands both lists and this
 * activity to ReminderListAdapter, and finally applies the Arimo font to every view under the
 * content root.
 */
package com.fenvirio.selfcare;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ReminderListAdapter;
import app.listeners.MyReminderCloseListener;
import app.listeners.MyReminderHomeClickListener;
import app.util.AppUtils;
import app.util.DisplayUtils;
import app.util.FontApplier;

/**
 * Lists the reminders of PEOWatchScheduleActivity's task lists; a row's delete icon removes its
 * calendar event and entry.
 */
public class MyReminderListActivity extends Activity {
    /**
     * Static, so they hold the views of the most recently created instance.
     */
    public static LinearLayout noFaultLayout, internalErrorLayout;
    /**
     * Set once in onCreate from the current grants and not refreshed if permissions change while
     * the screen is open.
     */
    public static boolean readCalendarGranted = false;
    public static boolean writeCalendarGranted = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_reminder_list);
        DisplayUtils.applyNavigationBarColor(this);
        AppUtils.setStatusBarColor(getApplicationContext(), this);

        noFaultLayout = findViewById(R.id.lo_noFault);
        internalErrorLayout = findViewById(R.id.lo_internalErrorFaults);
        ((TextView) findViewById(R.id.title_extraGB)).setText("My Reminders");
        ((ImageView) findViewById(R.id.iv_backExtraGB)).setOnClickListener(new MyReminderCloseListener(this));
        ((RelativeLayout) findViewById(R.id.iv_back_to_home)).setOnClickListener(new MyReminderHomeClickListener(this));

        readCalendarGranted = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED;
        writeCalendarGranted = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED;

        // With no tasks, internalErrorLayout is shown and noFaultLayout hidden; with at least one
        // task, the reverse.
        boolean empty = PEOWatchScheduleActivity.taskList.size() == 0;
        noFaultLayout.setVisibility(empty ? View.GONE : View.VISIBLE);
        internalErrorLayout.setVisibility(empty ? View.VISIBLE : View.GONE);

        RecyclerView recyclerView = findViewById(R.id.history_recycler_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Both lists come straight from PEOWatchScheduleActivity's static fields, and this
        // activity fills both of the adapter's context arguments.
        recyclerView.setAdapter(new ReminderListAdapter(PEOWatchScheduleActivity.taskList, PEOWatchScheduleActivity.taskDescList, this, this));

        // Runs last so the font reaches every view set up above, starting from
        // android.R.id.content, the root that holds this layout.
        new FontApplier(getAssets(), "Arimo-Regular.ttf").apply((ViewGroup) findViewById(android.R.id.content));
    }
}
