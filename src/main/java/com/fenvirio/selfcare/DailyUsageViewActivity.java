/*
 * Fetches daily data usage for up to three billing months and shows each month as a tab in a
 * ViewPager linked to a TabLayout. onCreate builds the shared Retrofit service, shows the loading
 * view and enqueues the current-month request. From loadPreviousMonthUsage the requests run one
 * after another. The month-1 reply is mapped into previousMonthList and then starts the month-2
 * request. The month-2 reply fills twoMonthsAgoList and builds the tabs. Network failures, non-401
 * error codes, 401 replies and mapping exceptions each lead to a different state view, a dialog or
 * a sign-out.
 */
package com.fenvirio.selfcare;

import storage.PrefsUtils;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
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

import androidx.viewpager.widget.ViewPager;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.DailyUsageCloseListener;
import app.util.FontApplier;
import app.util.AppUtils;
import app.util.DisplayUtils;
import app.listeners.DailyUsageCallback;
import app.dialog.CalendarDialog;
import app.adapter.FragmentTabAdapter;
import app.dashboard.DataListFragment;
import app.dashboard.PreviousThreeDaysFragment;
import app.dashboard.PreviousTwoDaysFragment;
import app.model.PackageDetail;
import app.model.AppConfig;
import app.listeners.DailyUsageBackListener;
import app.api.ApiClient;
import app.api.DailyUsageResponse;

import com.google.android.material.tabs.TabLayout;
import com.fenvirio.selfcare.retrofit.APIInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

public class DailyUsageViewActivity extends AppCompatActivity {

    /**
     * Static, so it is shared by every instance and replaced each time onCreate runs; the request
     * methods read it at the moment they are called.
     */
    public static APIInterface apiService;
    public ViewPager viewPager;
    /**
     * Each list stays null until its response has been mapped, and setupViewPager adds a tab only
     * for a non-null list, so a month that never loaded gets no tab.
     */
    public List<PackageDetail> currentMonthList, previousMonthList, twoMonthsAgoList;
    /**
     * Overwritten by every successful mapping, so the tabs are built with the value from the last
     * response mapped before setupViewPager runs.
     */
    public boolean showFourColumns;
    /**
     * Used as the titles of the second and third tabs; their values are read when setupViewPager
     * runs, not when the data arrives.
     */
    public String previousMonthTitle, twoMonthsAgoTitle;

    public LinearLayout loadingLayout;
    public LinearLayout networkErrorLayout;
    public LinearLayout internalErrorLayout;
    public LinearLayout noFaultLayout;
    public ImageView backImage;
    public TextView titleText;


    @Override
    public void onCreate(Bundle paramBundle) {
        // The tabs are built afresh on every create. The saved tab fragments are not handed back:
        // they take their data in their constructors, so they could not be rebuilt.
        super.onCreate(null);
        setContentView(R.layout.activity_daily_usage_view);

        viewPager = findViewById(R.id.viewPager);
        TabLayout tabLayout = findViewById(R.id.tabLayout);
        // The tabs are linked to the pager before it has any adapter, so no tab labels appear
        // until setupViewPager sets one.
        tabLayout.setupWithViewPager(viewPager);

        DisplayUtils.applyNavigationBarColor(this);
        AppUtils.setStatusBarColor(getApplicationContext(), this);
        new ApiClient(this, this);
        // The service is created only after an ApiClient has been constructed with this activity,
        // and every request in this class goes through it.
        apiService = ApiClient.createRetrofit().create(com.fenvirio.selfcare.retrofit.APIInterface.class);

        this.loadingLayout = findViewById(R.id.lo_loadingFaults);
        this.networkErrorLayout = findViewById(R.id.lo_networkErrorFaults);
        this.internalErrorLayout = findViewById(R.id.lo_internalErrorFaults);
        this.noFaultLayout = findViewById(R.id.lo_noFault);
        this.backImage = findViewById(R.id.iv_backExtraGB);
        this.titleText = findViewById(R.id.title_extraGB);
        SpannableString pageTitle = new SpannableString(String.format("Daily Usage"));
        pageTitle.setSpan(new StyleSpan(Typeface.BOLD), 0, pageTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        this.titleText.setText(pageTitle);
        RelativeLayout back = findViewById(R.id.iv_back_to_home);
        back.setOnClickListener(new DailyUsageBackListener(this));

        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.custom_alert_dialog_layout);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Button okBtn = dialog.findViewById(R.id.btn_alertOk);
        Button cancelBtn = dialog.findViewById(R.id.btn_alertCancel);
        Button openApp = dialog.findViewById(R.id.btn_alertAddon);
        TextView header = dialog.findViewById(R.id.tv_alertHeader);
        TextView body = dialog.findViewById(R.id.tv_alertBody);
        LinearLayout linearLayoutEditText = dialog.findViewById(R.id.lo_editTextSpaceCustomAlertDialog);
        EditText editText = dialog.findViewById(R.id.et_valueCustomAlertDialog);
        CalendarDialog calendarPicker = new CalendarDialog(this);

        this.backImage.setOnClickListener(new DailyUsageCloseListener(this));

        String access_token = "";
        // The token is read from preferences again for each request rather than kept in a field,
        // with an empty string as the fallback.
        access_token = PrefsUtils.getString(this, "ACCESS_TOKEN", access_token);

        // The loading view is shown and the no-fault view hidden before the request is enqueued,
        // so the loading state is visible while the call is in flight.
        loadingLayout.setVisibility(View.VISIBLE);
        noFaultLayout.setVisibility(View.GONE);
        // enqueue returns at once, and the reply arrives later through DailyUsageCallback, which
        // is given this activity.
        apiService.getCurrentMonthsDailyUsageUrl("bearer " + access_token,
                "application/x-www-form-urlencoded",
                "YOUR_CLIENT_ID",
                AppUtils.subscribeIdKey, AppUtils.billingDateKey).enqueue(new DailyUsageCallback(this));


        FontApplier fontApplier = new FontApplier(getAssets(), "Arimo-Regular.ttf");
        ViewGroup rootView = findViewById(android.R.id.content);

// Apply the font to all relevant views in the layout
        fontApplier.apply(rootView);

    }

    /**
     * Requests month offset "1" and, on success, chains into loadSecondPreviousMonthUsage through
     * onSuccessResponse, so the month-2 request is sent only if this one succeeds and maps without
     * an exception.
     */
    public void loadPreviousMonthUsage() {
        String access_token = "";
        access_token = PrefsUtils.getString(this, "ACCESS_TOKEN", access_token);
        apiService.getPreviousMonthsDailyUsageUrl("bearer " + access_token,
                "application/x-www-form-urlencoded",
                "YOUR_CLIENT_ID",
                AppUtils.subscribeIdKey, AppUtils.billingDateKey, "1").enqueue(new Callback<DailyUsageResponse>() {

            @Override
            public void onFailure(Call<DailyUsageResponse> req_call, Throwable th) {
                // On a network failure the loading view is swapped for the network-error view and
                // the chain stops here, so no tabs are built.
                loadingLayout.setVisibility(View.GONE);
                networkErrorLayout.setVisibility(View.VISIBLE);
                String err = "Example Portal BroadbandSummaryActivity onFailure :" + th;
                req_call.cancel();
            }

            @Override
            public void onResponse(Call<DailyUsageResponse> req_call, Response<DailyUsageResponse> response) {
                // Only a 2xx reply is mapped; a 401 signs the user out, and any other code ends
                // the chain with the no-fault view and an error dialog.
                if (response.isSuccessful()) {
                    onSuccessResponse(response);
                } else {
                    if (response.code() != 401) {
                        loadingLayout.setVisibility(View.GONE);
                        noFaultLayout.setVisibility(View.VISIBLE);
                        // The dialog text is stored in the shared AppConfig field before the
                        // dialog reads it back.
                        AppConfig.notificationProductDetailKey = getString(R.string.timeout_english_1);
                        AppUtils.showMessageDialog(DailyUsageViewActivity.this, "ERROR", AppConfig.notificationProductDetailKey);
                    } else {
                        response.code();
                        // On a 401 the loading view is left as it is and the sign-out flow takes
                        // over.
                        AppUtils.signOutAndRedirect(getApplicationContext(), DailyUsageViewActivity.this);
                    }
                }
            }
        });
    }

    /**
     * Converts each DailyUsage row into a PackageDetail. name gets the date, code the display date
     * and category the volume unit. unit gets the total usage, status the standard usage and note
     * the free usage. amount gets the total percentage and limit the standard percentage.
     */
    private void onSuccessResponse(Response<DailyUsageResponse> response) {
        String TAG = "Example Portal";
        String log = TAG + " ExGBActivity onSuccessResponse " + response;
        try {
            // A null body, data bundle or daily list throws here or in the loop and lands in the
            // catch below, which shows the internal-error view instead of tabs.
            DailyUsageResponse.DailyUsageData bundle = response.body().dataBundle;
            showFourColumns = bundle.showFourColumns;
            List<DailyUsageResponse.DailyUsageData.DailyUsage> mlist = bundle.dailylist;
            // The new list is assigned before the loop, so if a row throws part-way, the field
            // keeps the rows mapped so far, but the chain still stops.
            this.previousMonthList = new ArrayList<>();
            for (DailyUsageResponse.DailyUsageData.DailyUsage m : mlist) {
                PackageDetail detail = new PackageDetail();
                detail.name = m.date;
                detail.code = m.displaydate;
                detail.category = m.volumeunit;
                detail.unit = m.totalusage;
                detail.status = m.standardusage;
                detail.note = m.freeusage;
                detail.amount = m.totalpercentage;
                detail.limit = m.standardpercentage;
                this.previousMonthList.add(detail);
            }
            // The month-2 request starts only after the month-1 rows are stored, so the two
            // requests never overlap.
            loadSecondPreviousMonthUsage();
        } catch (Exception e) {
            loadingLayout.setVisibility(View.GONE);
            internalErrorLayout.setVisibility(View.VISIBLE);
            String err = "Example Portal BroadbandSummaryActivity Exception :" + e;
        }
    }


    /**
     * Requests month offset "2"; a successful mapping of this reply is what builds the tabs.
     */
    public void loadSecondPreviousMonthUsage() {
        String access_token = "";
        access_token = PrefsUtils.getString(DailyUsageViewActivity.this, "ACCESS_TOKEN", access_token);
        apiService.getPreviousMonthsDailyUsageUrl("bearer " + access_token,
                "application/x-www-form-urlencoded",
                "YOUR_CLIENT_ID",
                AppUtils.subscribeIdKey, AppUtils.billingDateKey, "2").enqueue(new Callback<DailyUsageResponse>() {

            @Override
            public void onFailure(Call<DailyUsageResponse> req_call, Throwable th) {
                loadingLayout.setVisibility(View.GONE);
                networkErrorLayout.setVisibility(View.VISIBLE);
                String err = "Example Portal BroadbandSummaryActivity onFailure :" + th;
                req_call.cancel();
            }

            @Override
            public void onResponse(Call<DailyUsageResponse> req_call, Response<DailyUsageResponse> response) {
                // This handler hides the loading view and shows the no-fault view before it looks
                // at the result, so that view is shown for every reply, including 401s and error
                // codes.
                loadingLayout.setVisibility(View.GONE);
                noFaultLayout.setVisibility(View.VISIBLE);
                if (response.isSuccessful())
                    onSuccessResponse2(response);
                else {
                    if (response.code() != 401) {
                        AppConfig.notificationProductDetailKey = getString(R.string.timeout_english_1);
                        AppUtils.showMessageDialog(DailyUsageViewActivity.this, "ERROR", AppConfig.notificationProductDetailKey);
                    } else {
                        response.code();
                        AppUtils.signOutAndRedirect(getApplicationContext(), DailyUsageViewActivity.this);
                    }
                }
            }
        });

    }

    /**
     * Uses the same field mapping as onSuccessResponse but fills twoMonthsAgoList, and then builds
     * the tabs.
     */
    private void onSuccessResponse2(Response<DailyUsageResponse> response) {
        String TAG = "Example Portal";
        String log = TAG + " ExGBActivity onSuccessResponse " + response;
        try {
            DailyUsageResponse.DailyUsageData bundle = response.body().dataBundle;
            // For example, if the month-1 reply had showFourColumns true and this one has false,
            // every tab, the Current tab included, is built with false.
            showFourColumns = bundle.showFourColumns;
            List<DailyUsageResponse.DailyUsageData.DailyUsage> mlist = bundle.dailylist;
            this.twoMonthsAgoList = new ArrayList<>();
            for (DailyUsageResponse.DailyUsageData.DailyUsage m : mlist) {
                PackageDetail detail = new PackageDetail();
                detail.name = m.date;
                detail.code = m.displaydate;
                detail.category = m.volumeunit;
                detail.unit = m.totalusage;
                detail.status = m.standardusage;
                detail.note = m.freeusage;
                detail.amount = m.totalpercentage;
                detail.limit = m.standardpercentage;
                this.twoMonthsAgoList.add(detail);
            }
            // The adapter is set only here, so no tab appears until the whole chain has succeeded.
            setupViewPager(viewPager);
        } catch (Exception e) {
            loadingLayout.setVisibility(View.GONE);
            internalErrorLayout.setVisibility(View.VISIBLE);
            String err = "Example Portal BroadbandSummaryActivity Exception :" + e;
        }
    }

    /**
     * Creates a fresh FragmentTabAdapter on each call and adds fragments in a fixed order: current
     * month, one month back, then two months back, skipping any null list.
     */
    public final void setupViewPager(ViewPager paramViewPager) {
        FragmentTabAdapter adapter = new FragmentTabAdapter(getSupportFragmentManager());

        // For instance, with currentMonthList null and both older lists filled, the pager gets two
        // pages, titled previousMonthTitle and twoMonthsAgoTitle.
        if (currentMonthList != null) {
            DataListFragment fragment = new DataListFragment(currentMonthList, this, showFourColumns);
            adapter.fragments.add(fragment);
            adapter.titles.add("Current");
        }

        if (this.previousMonthList != null) {

            PreviousTwoDaysFragment fragment = new PreviousTwoDaysFragment(this.previousMonthList, this, showFourColumns);
            // 1 month ago daily data
            adapter.fragments.add(fragment);
            adapter.titles.add(previousMonthTitle);
        }

        if (this.twoMonthsAgoList != null) {
            PreviousThreeDaysFragment fragment = new PreviousThreeDaysFragment(this.twoMonthsAgoList, this, showFourColumns);
            // 2 months ago daily data
            adapter.fragments.add(fragment);
            adapter.titles.add(twoMonthsAgoTitle);
        }

        // Setting the adapter replaces any adapter set earlier on this pager.
        paramViewPager.setAdapter(adapter);
    }

}
