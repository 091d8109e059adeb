/*
 * Shows bonus-data subscriptions. onCreate wires buttons and navigation, builds the API interface
 * and, when online, enqueues a bonus-data request whose callback receives this activity. The toast
 * and alert helpers live in static fields backed by private per-instance copies: onResume puts
 * this instance's copies back, and onDestroy clears the statics only if they still belong to this
 * instance. Carousel position changes call showSubscription, which reads the subscriptions list,
 * and showRemainingVolume turns a timestamp string into the remaining-volume label.
 */
package com.fenvirio.selfcare;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.BonusGBCloseClickListener;
import app.listeners.BonusGBNavListener;
import app.listeners.BonusGBResponseCallback;
import app.listeners.BonusGBSubmitListener;
import app.listeners.BonusGBToMainClickListener;
import app.adapter.DataUsageAdapter;
import app.api.ApiClient;
import app.dialog.AlertDialogHelper;
import app.dialog.ToastHelper;
import app.model.DisplayInfo;
import app.util.AppUtils;
import app.util.DisplayUtils;

import storage.PrefsUtils;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.fenvirio.selfcare.retrofit.APIInterface;
import com.fenvirio.selfcare.utill.DiscreteScrollView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class BonusGBActivity extends AppCompatActivity implements DiscreteScrollView.ItemChangeListener{

    public DiscreteScrollView carousel;
    public static APIInterface apiInterface;
    public ImageView backButton;
    public static ToastHelper toastHelper;
    public LinearLayout loadingLayout, noFaultLayout,pieChartLayout;
    public int pieChartHeight=0;
    public TextView subscriptionText, validTillText, remainingVolumeText, noDataText;
    public List<DisplayInfo> subscriptions;
    public Button upgradeButton;
    public static BottomNavigationView bottomNavigation;
    public static AlertDialogHelper alertHelper;
    /**
     * Private copies let onResume restore the static helpers after another instance has replaced
     * them.
     */
    private ToastHelper ownToastHelper;
    private AlertDialogHelper ownDialogHelper;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_bonusgb_usage);
        DisplayUtils.applyNavigationBarColor(this);
        String accessToken = PrefsUtils.getString(this, "ACCESS_TOKEN", "");
        //status bar color change
        AppUtils.setStatusBarColor(getApplicationContext(), this);

        //init buttons
        backButton = findViewById(R.id.iv_backAddAccount);
        RelativeLayout homeButton  = findViewById(R.id.iv_back_to_home);
        homeButton.setOnClickListener(new BonusGBToMainClickListener(this));
        LinearLayout homeLayout = findViewById(R.id.lo_home);

        // The chained assignment points the static helper and the private copy at the same object.
        toastHelper = ownToastHelper = new ToastHelper(BonusGBActivity.this);
        //init layouts
        loadingLayout   = findViewById(R.id.lo_loadingFaults);
        LinearLayout networkErrorLayout= findViewById(R.id.lo_networkErrorFaults);
        LinearLayout internalErrorLayout= findViewById(R.id.lo_internalErrorFaults);
        noFaultLayout   = findViewById(R.id.lo_noFault);
        pieChartLayout = findViewById(R.id.lo_piechart);
        // Before layout, getWidth and getHeight return 0, and 0 as a MeasureSpec means
        // UNSPECIFIED, so the measured height is the height the layout asks for without
        // constraint.
        pieChartLayout.measure(pieChartLayout.getWidth(),pieChartLayout.getHeight());
        pieChartHeight =  pieChartLayout.getMeasuredHeight();
        pieChartHeight =  pieChartLayout.getMeasuredHeight();

        subscriptionText = findViewById(R.id.tv_exdescription);
        validTillText = findViewById(R.id.tv_exdescription1);
        remainingVolumeText = findViewById(R.id.tv_valid_date_time);
        noDataText = findViewById(R.id.tv_noDataText);
        upgradeButton = findViewById(R.id.btn_upgrade);
        upgradeButton.setOnClickListener(new BonusGBSubmitListener(this));

        //initialize API
        new ApiClient(BonusGBActivity.this, BonusGBActivity.this);
        apiInterface     = ApiClient.createRetrofit().create(APIInterface.class);
        alertHelper = ownDialogHelper = new AlertDialogHelper(BonusGBActivity.this);
        bottomNavigation = findViewById(R.id.navigationBottom);
        bottomNavigation.setOnNavigationItemSelectedListener(new BonusGBNavListener(this));

        //check network status
        if(AppUtils.isNetworkAvailable(this))
        {
            loadingLayout.setVisibility(View.VISIBLE);
            noFaultLayout.setVisibility(View.GONE);
            // The subscriber id comes from a static on AppUtils, and the response is handled by a
            // callback constructed with this activity.
            apiInterface.getBonusGBUrl(
                    "bearer " + accessToken, "application/x-www-form-urlencoded", "YOUR_CLIENT_ID", AppUtils.subscribeIdKey)
                    .enqueue(new BonusGBResponseCallback(BonusGBActivity.this));
        }
        else
        {
            AppUtils.showMessageDialog(BonusGBActivity.this,"No Internet",
                    this.getString(R.string.network_error_msg_english));
        }

        backButton.setOnClickListener(new BonusGBCloseClickListener(this));

    }

    @Override
    public void onItemChanged(RecyclerView.ViewHolder in, int pos) {
        // The cast requires the carousel's holders to be DataUsageViewHolder; any other holder
        // type throws ClassCastException before showSubscription runs.
        final DataUsageAdapter.DataUsageViewHolder carouselView = (DataUsageAdapter.DataUsageViewHolder) in;
        showSubscription(pos);
    }

    @Override
    public void onResume() {
        super.onResume();
        bottomNavigation = findViewById(R.id.navigationBottom);
        toastHelper = ownToastHelper;
        alertHelper = ownDialogHelper;
        // On every resume, item 0 is checked and then made non-checkable.
        bottomNavigation.getMenu().getItem(0).setChecked(true);
        bottomNavigation.getMenu().getItem(0).setCheckable(false);
    }

    @Override
    protected void onDestroy() {
        // findViewById returns this instance's view, so the statics are cleared only when no newer
        // instance has reassigned them.
        if (bottomNavigation == findViewById(R.id.navigationBottom)) {
            bottomNavigation = null;
            alertHelper = null;
            toastHelper = null;
        }
        super.onDestroy();
    }

    /**
     * subscriptions must already be filled and pos must be in range; List.get throws otherwise.
     */
    public void showSubscription(int pos) {
        String strExpiry = "";
        DisplayInfo displayInfo = subscriptions.get(pos);
        strExpiry = displayInfo.expiryDate;

        String strVal  = "Subscription : " + displayInfo.limit+"GB";
        SpannableString spannableVal  = new SpannableString(strVal);
        StyleSpan boldSpanVal  = new StyleSpan(Typeface.BOLD);
        // Offset 14 is the space after the colon in "Subscription : ", so the bold covers the
        // limit and "GB", for example " 5GB".
        spannableVal.setSpan(boldSpanVal , 14, spannableVal.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        String expiryStr = "Valid Till : " + strExpiry;
        SpannableString spannablExp = new SpannableString(expiryStr);
        StyleSpan boldSpanpannablExp= new StyleSpan(Typeface.BOLD);
        // Offset 12 is likewise the space after the colon in "Valid Till : ", so the expiry text
        // is bold.
        spannablExp.setSpan(boldSpanpannablExp, 12, spannablExp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        subscriptionText.setText(spannableVal);
        validTillText.setText(spannablExp);
    }

    public void showRemainingVolume(String rawValue) {
        // rawValue must contain a "T"; without one, index 1 is out of range, and the catch below
        // handles only parse failures.
        String[] dateTimeSplit = rawValue.split("T");
        String rawDate = dateTimeSplit[0];
        String rawTime = dateTimeSplit[1];

        SimpleDateFormat inputDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        SimpleDateFormat outputDateFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.getDefault());

        //Formatting time
        SimpleDateFormat inputTimeFormat;
        SimpleDateFormat outputTimeFormat;
        try {
            // SimpleDateFormat.parse reads from the start and ignores trailing text, so "14:30:00"
            // parses as 14:30 and formats as "02:30 PM", using the default locale's AM/PM markers.
            inputTimeFormat = new SimpleDateFormat("HH:mm");
            outputTimeFormat = new SimpleDateFormat("hh:mm aa");
            Date timeObj = inputTimeFormat.parse(rawTime);
            String timeUpdateStr = outputTimeFormat.format(timeObj);

            // The date part is reformatted from year-month-day to day, abbreviated month and year,
            // with the month name from the default locale.
            Date updatedDateObj = inputDateFormat.parse(rawDate);
            String dateUpdatedStr = outputDateFormat.format(updatedDateObj);

             String str = "Remaining Volume as of : " + dateUpdatedStr + " " + timeUpdateStr;
            SpannableString spannable = new SpannableString(str);
            StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
            spannable.setSpan(boldSpan, 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            remainingVolumeText.setText(spannable);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

}
