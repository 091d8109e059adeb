/*
 * Shows entries from the items list in a DiscreteScrollView carousel, together with a
 * remaining-volume date line and a bottom navigation bar. onCreate builds the shared Retrofit
 * service, shows the loading view and enqueues the extra-GB request with ExGBUsageCallback, which
 * is given this activity. When the carousel reports a new position, onItemChanged passes it to
 * showItem, which writes that entry's limit and expiry text. showValidDate turns a date-time
 * string with a 'T' separator into the bold "Remaining Volume as of" line.
 */
package com.fenvirio.selfcare;

import storage.PrefsUtils;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import app.util.DisplayUtils;
import app.dialog.ToastHelper;
import app.listeners.ExGBCloseListener;
import app.listeners.ExGBUsageCallback;
import app.listeners.ExGBHomeClickListener;
import app.adapter.ExGBUsageAdapter;
import app.listeners.OpenGetExGBListener;
import app.listeners.ExGBNavigationListener;
import app.model.DisplayInfo;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.fenvirio.selfcare.retrofit.APIInterface;
import com.fenvirio.selfcare.utill.DiscreteScrollView;

import app.api.ApiClient;
import app.util.AppUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ExGBActivity extends AppCompatActivity implements DiscreteScrollView.ItemChangeListener {

    /**
     * These three fields are static, so they outlive this instance and a newer instance overwrites
     * them; onDestroy clears two of them only after an ownership check.
     */
    public static APIInterface apiService;
    public static ToastHelper toastHelper;
    public static BottomNavigationView bottomNavigation;
    public DiscreteScrollView carousel;
    public LinearLayout noFaultLayout;
    public TextView subscriptionText;
    public TextView validTillText;
    public TextView validDateText;
    public TextView noDataText;
    /**
     * Must be filled before the carousel reports a change, because showItem indexes into it with
     * the reported position.
     */
    public List<DisplayInfo> items;
    public Button detailButton;
    public LinearLayout loadingLayout;
    public LinearLayout pieChartLayout;

    public ImageView backImage;

    @Override
    public void onItemChanged(RecyclerView.ViewHolder currentItemHolder, int newPosition) {
        // Throws ClassCastException unless the carousel's holders are
        // ExGBUsageAdapter.ViewHolder.
        ExGBUsageAdapter.ViewHolder itemHolder = (ExGBUsageAdapter.ViewHolder) currentItemHolder;
        showItem(newPosition);
    }

    @Override
    public void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        setContentView(R.layout.activity_exgb_usage);

        DisplayUtils.applyNavigationBarColor(this);

        String access_token = "";
        access_token = PrefsUtils.getString(this, "ACCESS_TOKEN", access_token);
        AppUtils.setStatusBarColor(getApplicationContext(), this);

        //ExtraGB close

        this.backImage = findViewById(R.id.iv_backAddAccount);

        RelativeLayout back = findViewById(R.id.iv_back_to_home);
        back.setOnClickListener(new ExGBHomeClickListener(this));

        loadingLayout = findViewById(R.id.lo_loadingFaults);
        LinearLayout networkErrorLayout = findViewById(R.id.lo_networkErrorFaults);
        LinearLayout internalErrorLayout = findViewById(R.id.lo_internalErrorFaults);
        noFaultLayout = findViewById(R.id.lo_noFault);
        pieChartLayout = findViewById(R.id.lo_piechart);

        this.pieChartLayout.measure(this.pieChartLayout.getWidth(), this.pieChartLayout.getHeight());

        int measuredHeight = this.pieChartLayout.getMeasuredHeight();
        int measuredHeight1 = this.pieChartLayout.getMeasuredHeight();

        LinearLayout homeLayout = findViewById(R.id.lo_home);
        toastHelper = new ToastHelper(this);
        subscriptionText = findViewById(R.id.tv_exdescription);
        validTillText = findViewById(R.id.tv_exdescription1);
        validDateText = findViewById(R.id.tv_valid_date_time);
        noDataText = findViewById(R.id.tv_noDataText);

        new ApiClient(this, this);
        apiService = ApiClient.createRetrofit().create(com.fenvirio.selfcare.retrofit.APIInterface.class);
        detailButton = findViewById(R.id.btn_extradetail);
        detailButton.setOnClickListener(new OpenGetExGBListener(this));

        bottomNavigation = findViewById(R.id.navigationBottom);
        bottomNavigation.setOnNavigationItemSelectedListener(new ExGBNavigationListener(this));

        this.backImage.setOnClickListener(new ExGBCloseListener(this));
        String access_token2 = "";
        access_token2 = PrefsUtils.getString(this, "ACCESS_TOKEN", access_token2);

        // The loading view is shown and the no-fault view hidden before the request is enqueued,
        // so the loading state covers the wait for the reply.
        loadingLayout.setVisibility(View.VISIBLE);
        noFaultLayout.setVisibility(View.GONE);
        apiService.getExtraGBUrl("bearer " + access_token2,
                "application/x-www-form-urlencoded",
                "YOUR_CLIENT_ID",
                AppUtils.subscribeIdKey).enqueue(new ExGBUsageCallback(this));

    }

    @Override
    public void onResume() {
        super.onResume();

        // On every resume, item 0 is marked checked and then made non-checkable.
        Menu menu = bottomNavigation.getMenu();
        menu.getItem(0).setChecked(true);
        menu.getItem(0).setCheckable(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The static fields are cleared only if they still hold this activity's bar; if a newer
        // instance has already replaced bottomNavigation, the check fails and that instance keeps
        // its references.
        if (bottomNavigation == findViewById(R.id.navigationBottom)) {
            bottomNavigation = null;
            toastHelper = null;
        }
    }

    /**
     * Assumes items has been set and the position is in range; otherwise the get call throws.
     */
    public void showItem(int position) {
        DisplayInfo displayInfo = (DisplayInfo) this.items.get(position);
        String title = displayInfo.title;
        SpannableString subscription = new SpannableString("Subscription : " + displayInfo.limit + "GB");
        SpannableString validTill = new SpannableString("Valid Till : " + displayInfo.expiryDate);
        // Index 14 is the space after the colon, so the bold covers the value: for a limit of 10
        // the text is "Subscription : 10GB" with " 10GB" in bold. The valid-till span starts at 12
        // for the same reason.
        subscription.setSpan(new StyleSpan(Typeface.BOLD), 14, subscription.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        validTill.setSpan(new StyleSpan(Typeface.BOLD), 12, validTill.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        this.subscriptionText.setText(subscription);
        this.validTillText.setText(validTill);
    }

    /**
     * Expects a date, a 'T', then a time. A string without 'T' makes strArray[1] throw
     * ArrayIndexOutOfBoundsException, which the catch below does not handle.
     */
    public void showValidDate(String dateTime) {
        String[] strArray = dateTime.split("T");
        String dateStr = strArray[0];
        String timeStr = strArray[1];

        SimpleDateFormat inPutdateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        SimpleDateFormat outPutdateFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.getDefault());

        try {
            SimpleDateFormat timeFormat1 = new SimpleDateFormat("HH:mm");
            SimpleDateFormat timeFormat2 = new SimpleDateFormat("hh:mm aa");

            // parse reads only the leading HH:mm and ignores the rest of the time part, so
            // 14:30:00 comes out as 02:30 PM in an English locale.
            Date time = timeFormat1.parse(timeStr);
            Date date = inPutdateFormat.parse(dateStr);
            // The output writes the month as a short name in the device locale, between the day
            // and the four-digit year.
            String formattedDate = outPutdateFormat.format(date);
            SpannableString validDate = new SpannableString("Remaining Volume as of : " + formattedDate + " " + timeFormat2.format(time));
            validDate.setSpan(new StyleSpan(Typeface.BOLD), 0, validDate.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            this.validDateText.setText(validDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }


}
