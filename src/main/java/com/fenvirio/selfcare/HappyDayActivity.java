/*
 * Sets up a screen where the user picks one day, from tomorrow up to one year ahead, on a date
 * picker, with the title showing the phone number saved in preferences. onCreate builds the date
 * range, limits the picker to it and hands this activity to the listener objects that handle
 * navigation, date changes and buttons. The static loader and bottomNavigation fields are shared
 * by every instance of this activity. onResume points them back at this instance's objects, and
 * onDestroy clears them only when they still belong to this instance.
 */
package com.fenvirio.selfcare;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.HappyDayCloseClickListener;
import app.listeners.HappyDayDateChangedListener;
import app.listeners.HappyDayNavListener;
import app.listeners.HappyDayNoOpClickListener;
import app.api.ApiClient;
import app.dialog.CalendarDialog;
import app.dialog.ToastHelper;
import app.util.AppUtils;
import app.util.DisplayUtils;
import app.util.FontApplier;

import app.common.LogUtils;
import storage.PrefsUtils;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.fenvirio.selfcare.retrofit.APIInterface;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class HappyDayActivity extends Activity {
    public ImageView backButton;
    public TextView titleText;
    public TextView validDateText;
    /**
     * Holds the chosen day as yyyy-MM-dd text; onCreate starts it at tomorrow's date before the
     * picker and its date listener are set up.
     */
    public String selectedDate = "";
    public Calendar minCalendar;
    public Calendar maxCalendar;
    public SimpleDateFormat dateFormat;
    public DatePicker datePicker;
    public Date minDate;
    public Date maxDate;
    public Button validateButton;
    /**
     * Static, so the last instance to run onCreate or onResume owns it; ownLoader keeps this
     * instance's helper so onResume can restore it.
     */
    public static ToastHelper loader;
    private ToastHelper ownLoader;
    public static APIInterface apiInterface;

    public static BottomNavigationView bottomNavigation;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_happy_data);
        DisplayUtils.applyNavigationBarColor(this);
        AppUtils.setStatusBarColor(getApplicationContext(),HappyDayActivity.this);
        ApiClient client = new ApiClient(this, this);
        apiInterface = ApiClient.createRetrofit().create(APIInterface.class);
        LinearLayout loadingLayout = findViewById(R.id.lo_loadingFaults);
        LinearLayout lo_networkErrorFaults = findViewById(R.id.lo_networkErrorFaults);
        LinearLayout lo_internalErrorFaults = findViewById(R.id.lo_internalErrorFaults);
        LinearLayout noFaultLayout = findViewById(R.id.lo_noFault);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        backButton = findViewById(R.id.iv_backExtraGB);
        titleText = findViewById(R.id.tv_title_header);
        validDateText = findViewById(R.id.tv_valid_date_time);
        String data = "Choose any day per year to enjoy FREE UNLIMITED data through the day.";
        validDateText.setText(data);
        // The range runs from today plus one day to the same day next year; if today is the 10th,
        // the first selectable day is the 11th.
        minCalendar = Calendar.getInstance();
        minCalendar.add(Calendar.DATE, 1);
        maxCalendar = Calendar.getInstance();
        maxCalendar.add(Calendar.YEAR, 1);
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        selectedDate = dateFormat.format(minCalendar.getTime());
        datePicker = findViewById(R.id.datePicker);
        try {
            // Formatting and then parsing drops the time of day, so both bounds fall at midnight;
            // if parsing throws, the bounds stay null, and the setMinDate and setMaxDate calls
            // below need them set.
            minDate = dateFormat.parse(selectedDate);
            maxDate = dateFormat.parse(dateFormat.format(maxCalendar.getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        validateButton = findViewById(R.id.btn_validate);
        // Both the shared static and the instance field refer to the same helper at this point.
        loader = ownLoader = new ToastHelper(this);

        // setup custom alert dialog
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.custom_alert_dialog_layout);
        final Button ok = (Button) LogUtils.findDialogView(0, dialog.getWindow(), dialog, R.id.btn_alertOk);
        final Button cancel = dialog.findViewById(R.id.btn_alertCancel);
        final Button doNotCancel = dialog.findViewById(R.id.btn_alertAddon);
        final TextView tv_alertHeader =  dialog.findViewById(R.id.tv_alertHeader);
        final TextView tv_alertBody = dialog.findViewById(R.id.tv_alertBody);
        final LinearLayout editTextSpaceCustomAlertDialog = dialog.findViewById(R.id.lo_editTextSpaceCustomAlertDialog);
        final EditText valueCustomAlertDialog = dialog.findViewById(R.id.et_valueCustomAlertDialog);

        // This local CalendarDialog hides the static loader field inside onCreate only; the field
        // keeps the ToastHelper.
        CalendarDialog loader = new CalendarDialog(this);
        bottomNavigation =  findViewById(R.id.navigationTop);
        bottomNavigation.setOnNavigationItemSelectedListener(new HappyDayNavListener(this));
        // The bounds are set before init so the starting day given to init already lies inside the
        // allowed range.
        datePicker.setMinDate(minDate.getTime());
        datePicker.setMaxDate(maxDate.getTime());
        // The picker starts on tomorrow, and its Calendar fields give a zero-based month, as
        // DatePicker expects.
        datePicker.init(minCalendar.get(Calendar.YEAR), minCalendar.get(Calendar.MONTH), minCalendar.get(Calendar.DAY_OF_MONTH), new HappyDayDateChangedListener(this));
        backButton.setOnClickListener(new HappyDayCloseClickListener(this));
        // Falls back to "NA" when no number has been stored yet.
        String telephoneNumber = PrefsUtils.getPreference(this, "SELECTED_TELEPHONE_NUMBER", "NA");
        titleText.setText(telephoneNumber);
        validateButton.setOnClickListener(new HappyDayNoOpClickListener(this));

        Menu menu = bottomNavigation.getMenu();
        // Index 3 marks the fourth navigation item as current, so the menu needs at least four
        // items.
        MenuItem menuItem = menu.getItem(3);
        menuItem.setChecked(true);
        FontApplier fontApplier = new FontApplier(getAssets(), "Arimo-Regular.ttf");
        // The font is applied last so every view placed in the content tree above is covered.
        fontApplier.applyFont((ViewGroup) findViewById(android.R.id.content));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Another instance of this activity may have replaced the statics while this one was
        // paused, so they are re-pointed at this instance before use.
        bottomNavigation = findViewById(R.id.navigationTop);
        loader = ownLoader;
        bottomNavigation.getMenu().getItem(3).setChecked(true);
    }

    @Override
    protected void onDestroy() {
        // The statics are cleared only when they still refer to this instance's view, so a newer
        // instance's references survive this one being destroyed.
        if (bottomNavigation == findViewById(R.id.navigationTop)) {
            bottomNavigation = null;
            loader = null;
        }
        super.onDestroy();
    }
}
