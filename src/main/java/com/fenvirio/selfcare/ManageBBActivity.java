/*
 * Shows a list of purchase history records for a date range that runs from three months back plus
 * one day up to today. onCreate works out the range, shows it as coloured "From"/"To" labels and,
 * when the network is up, calls loadHistory. loadHistory sends an asynchronous request; on
 * success, onSuccessResponse turns each returned purchase record into a Record and places the list
 * in a new HistoryAdapter. The recycler, adapter, API interface, calendar dialog and navigation
 * view are kept in static fields that onResume refreshes and onDestroy clears only when they still
 * belong to this instance.
 */
package com.fenvirio.selfcare;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.ManageBBCloseListener;
import app.listeners.ManageBBDateListener;
import app.listeners.ManageBBToDateListener;
import app.listeners.ManageBBNavListener;
import app.adapter.HistoryAdapter;
import app.api.ApiClient;
import app.api.PurchaseListResponse;
import app.dialog.CalendarDialog;
import app.model.AppConfig;
import app.model.Record;
import app.util.AppUtils;
import app.util.DisplayUtils;
import app.util.FontApplier;

import androidx.recyclerview.widget.DefaultItemAnimator;

import app.common.LogUtils;
import storage.PrefsUtils;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.fenvirio.selfcare.retrofit.APIInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class ManageBBActivity extends Activity {
    /**
     * Static, set in each onCreate; the last instance created owns it.
     */
    public static CalendarDialog loader;
    public ImageView backButton;
    public TextView titleText;
    public TextView fromDateText;
    public TextView toDateText;
    /**
     * The yyyy-MM-dd range limits sent with every history request; the date listeners receive this
     * activity and the formatter and can change them before a new load.
     */
    public String fromDateString;
    public String toDateString;
    public Calendar fromCalendar;
    public Calendar toCalendar;
    /**
     * The range bounds as epoch milliseconds, taken once from the two calendars in onCreate.
     */
    public long fromMillis;
    public long toMillis;
    public LinearLayout loadingLayout;
    public LinearLayout noFaultLayout;
    public List<Record> entries;
    /**
     * Static, so onResume and onDestroy have to check that it refers to this instance's view.
     */
    public static RecyclerView historyRecycler;
    public static APIInterface apiInterface;
    public static HistoryAdapter adapter;
    public static BottomNavigationView bottomNavigation;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_bb);
        DisplayUtils.applyNavigationBarColor(this);
        AppUtils.setStatusBarColor(getApplicationContext(),ManageBBActivity.this);
        ApiClient client = new ApiClient(this,this);
        apiInterface = ApiClient.createRetrofit().create(APIInterface.class);
        loadingLayout = findViewById(R.id.lo_loadingFaults);
        LinearLayout lo_networkErrorFaults = findViewById(R.id.lo_networkErrorFaults);
        LinearLayout lo_internalErrorFaults = findViewById(R.id.lo_internalErrorFaults);
        noFaultLayout = findViewById(R.id.lo_noFault);
        titleText = findViewById(R.id.tv_title_header);
        historyRecycler = findViewById(R.id.history_recycler_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        // A vertical, non-reversed layout manager is set before any adapter is attached.
        historyRecycler.setLayoutManager(layoutManager);
        backButton = findViewById(R.id.iv_backExtraGB);
        fromDateText = findViewById(R.id.tv_fromDate);
        toDateText = findViewById(R.id.tv_toDate);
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
        loader = new CalendarDialog(this);
        bottomNavigation =  findViewById(R.id.navigationTop);
        bottomNavigation.setOnNavigationItemSelectedListener(new ManageBBNavListener(this));
        fromCalendar = Calendar.getInstance();
        // Start is today minus three months, then plus one day; on the 15th it is the 16th three
        // months earlier, and on the 31st with a 30-day target month, add clamps to the 30th
        // before adding the day.
        fromCalendar.add(Calendar.MONTH, -3);
        fromCalendar.add(Calendar.DATE, 1);
        toCalendar = Calendar.getInstance();
        fromMillis = fromCalendar.getTimeInMillis();
        toMillis = toCalendar.getTimeInMillis();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date currentDate = new Date();
        String fromDateLabel = "From : " + dateFormat.format(fromCalendar.getTime());
        SpannableString fromDateSpannableString = new SpannableString(fromDateLabel);
        ForegroundColorSpan fromForegroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.colorPrimaryDark2));
        // Only characters 0 to 7, the seven characters of "From : ", take the colour, so the date
        // itself keeps the default colour.
        fromDateSpannableString.setSpan(fromForegroundColorSpan, 0, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        fromDateString =  dateFormat.format(fromCalendar.getTime());
        String toDateLabel = "To : " + dateFormat.format(toCalendar.getTime());
        SpannableString toDateSpannableString = new SpannableString(toDateLabel);
        ForegroundColorSpan toForegroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.colorPrimaryDark2));
        // Here the span covers the five characters of "To : ".
        toDateSpannableString.setSpan(toForegroundColorSpan, 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        toDateString =  dateFormat.format(toCalendar.getTime());
        fromDateText.setText(fromDateSpannableString);
        toDateText.setText(toDateSpannableString);
        fromDateText.setOnClickListener(new ManageBBDateListener(this,dateFormat));
        toDateText.setOnClickListener(new ManageBBToDateListener(this,dateFormat));
        backButton.setOnClickListener(new ManageBBCloseListener(this));
        String telephoneNumber = PrefsUtils.getPreference(this, "SELECTED_TELEPHONE_NUMBER", "NA");
        titleText.setText(telephoneNumber);
        // With no network, no request is made and a dialog explains why; the list stays empty
        // until loadHistory runs again.
        if (AppUtils.isNetworkAvailable(this)) {
            loadHistory();
        } else {
            AppUtils.showMessageDialog(this, "No Internet", getString(R.string.network_error_msg_english));
        }
        Menu menu  = bottomNavigation.getMenu();
        // Index 2 marks the third navigation item as current.
        MenuItem menuItem = menu.getItem(2);
        menuItem.setChecked(true);

        FontApplier fontApplier = new FontApplier(getAssets(), "Arimo-Regular.ttf");
        fontApplier.applyFont((ViewGroup) findViewById(android.R.id.content));
    }

    /**
     * Reads the stored access token (empty text if none), shows the loading view and sends the
     * request without blocking; the callback later replaces the loading view with the no-fault
     * view on every outcome.
     */
    public void loadHistory() {
        String accessToken = PrefsUtils.getPreference(this, "ACCESS_TOKEN", "");
        loadingLayout.setVisibility(View.VISIBLE);
        noFaultLayout.setVisibility(View.GONE);
        // The token goes in a "bearer" authorization header, and the current range strings are
        // passed as the query dates, so a date change needs a fresh call.
        final Call<PurchaseListResponse> bundleCall = apiInterface.getHistoryGbDetails("bearer " + accessToken, "application/x-www-form-urlencoded", "YOUR_CLIENT_ID",AppUtils.subscribeIdKey, fromDateString, toDateString);
        bundleCall.enqueue((new Callback<PurchaseListResponse>() {

            @Override
            public void onResponse(Call<PurchaseListResponse> bundleCall1, Response<PurchaseListResponse> response) {
                loadingLayout.setVisibility(View.GONE);
                noFaultLayout.setVisibility(View.VISIBLE);
                // Only 2xx codes count as success; other codes land in the switch below.
                if (response.isSuccessful()) {
                    onSuccessResponse(response);
                } else {
                    int sc = response.code();
                    switch (sc) {
                        // A 401 means the token was rejected, so the user is signed out and
                        // redirected rather than shown an error.
                        case 401:
                            AppUtils.signOutAndRedirect(getApplicationContext(), ManageBBActivity.this);
                            break;
                        default:
                            // Any other status stores the timeout message in the shared AppConfig
                            // field and shows it in an error dialog.
                            AppConfig.notificationProductDetailKey = getString(R.string.timeout_english_1);
                            AppUtils.showMessageDialog(ManageBBActivity.this, "ERROR", AppConfig.notificationProductDetailKey);
                    }
                }
            }

            @Override
            public void onFailure(Call<PurchaseListResponse> bundleCall, Throwable throwable) {
                // This path logs, hides the loading view and shows the timeout message.
                LogUtils.logFailure("Demo Portal BroadbandSummaryActivity onFailure :", throwable, bundleCall);
                loadingLayout.setVisibility(View.GONE);
                noFaultLayout.setVisibility(View.VISIBLE);
                AppUtils.showMessageDialog(ManageBBActivity.this, "ERROR", getString(R.string.timeout_english_1));
            }
        }));
    }

    /**
     * Builds a fresh list from the response each time, so a new load replaces the shown records
     * instead of adding to them.
     */
    private void onSuccessResponse(Response<PurchaseListResponse> response) {
        String message = "Demo Portal ExGBActivity onSuccessResponse " + response;
        try {

            // A null body or null record list throws here and ends in the catch below, which
            // leaves the old adapter in place.
            List<PurchaseListResponse.PurchaseRecord> records = ((PurchaseListResponse)response.body()).dataBundle;
            this.entries = new ArrayList();
            Iterator iterator = records.iterator();

            while(iterator.hasNext()) {
                PurchaseListResponse.PurchaseRecord purchaseRecord = (PurchaseListResponse.PurchaseRecord)iterator.next();
                Record record = new Record();
                String value = purchaseRecord.purchaseId;
                value = purchaseRecord.vasType;
                value = purchaseRecord.vasPackage;
                value = purchaseRecord.validTill;
                value = purchaseRecord.payType;
                value = purchaseRecord.payPrice;
                value = purchaseRecord.commitUser;
                // The fields are mapped across without matching names: vasType becomes id,
                // vasPackage becomes name, validTill becomes code, payType becomes type, payPrice
                // becomes status and commitUser becomes date.
                record.id = purchaseRecord.vasType;
                record.name = purchaseRecord.vasPackage;
                record.code = purchaseRecord.validTill;
                record.type = purchaseRecord.payType;
                record.status = purchaseRecord.payPrice;
                record.date = purchaseRecord.commitUser;
                this.entries.add(record);
            }

            // A new adapter is made for each load and also stored in the static field that
            // onResume reads back.
            adapter = new HistoryAdapter(this.entries, this);
            historyRecycler.setItemAnimator(new DefaultItemAnimator());
            historyRecycler.setAdapter(adapter);
        } catch (Exception e) {
            LogUtils.logException("Demo Portal BroadbandSummaryActivity Exception :", e);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The statics are taken back from this instance's views; the adapter is null until a load
        // has succeeded.
        historyRecycler = findViewById(R.id.history_recycler_list);
        adapter = (HistoryAdapter) historyRecycler.getAdapter();
        bottomNavigation = findViewById(R.id.navigationTop);
        bottomNavigation.getMenu().getItem(2).setChecked(true);
    }

    @Override
    public void onDestroy() {
        // Each static is cleared only when it still refers to this instance's view, so references
        // held by a newer instance are kept.
        if (historyRecycler == findViewById(R.id.history_recycler_list)) {
            historyRecycler = null;
            adapter = null;
        }
        if (bottomNavigation == findViewById(R.id.navigationTop)) {
            bottomNavigation = null;
        }
        super.onDestroy();
    }
}
