/*
 * Shows the details of whichever add-on is current in a carousel, next to a bottom navigation bar
 * and a subscribe button. On create it finds its views, attaches listener classes and builds the
 * API interface. If the network is available it then requests the add-ons with the stored access
 * token and passes the reply to AddOnsResponseCallback. When the carousel reports a new current
 * item, showAddonDetails reads that position from addons and fills the valid-till and subscription
 * lines. It also records the item's timestamp and name in fields, and shows the subscribe button
 * only for unsubscribable items. The helpers, the navigation bar and the API interface are static
 * fields, so they are shared across instances.
 */
package com.fenvirio.selfcare;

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

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.AddOnsBackToMainListener;
import app.listeners.AddOnsCloseClickListener;
import app.listeners.AddOnsDataListListener;
import app.listeners.AddOnsNavigationListener;
import app.listeners.AddOnsResponseCallback;
import app.listeners.AddOnsUnsubscribeListener;
import app.adapter.AddonsAdapter;
import app.api.ApiClient;
import app.dialog.AlertDialogHelper;
import app.dialog.ProgressDialogHelper;
import app.dialog.ToastHelper;
import app.model.DisplayInfo;
import app.util.AppUtils;
import app.util.DisplayUtils;

import storage.PrefsUtils;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.fenvirio.selfcare.retrofit.APIInterface;
import com.fenvirio.selfcare.utill.DiscreteScrollView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class AddOnsActivity extends AppCompatActivity implements DiscreteScrollView.ItemChangeListener {

    /**
     * Static and used again in onResume, so it holds the view from the latest onCreate.
     */
    public static BottomNavigationView bottomNavigation;

    public TextView noDataText, validDateTimeText, subscriptionText, validTillText;
    public ImageView backImage;
    public LinearLayout pieChartLayout, noFaultLayout, loadingLayout;
    public int pieChartHeight = 0;

    public static ToastHelper toastHelper;

    public static ProgressDialogHelper progressHelper;

    public DiscreteScrollView addonCarousel;
    public List<DisplayInfo> addons;

    public Button getAddonsButton, subscribeButton;
    public static AlertDialogHelper alertHelper;
    public static APIInterface apiInterface;

    /**
     * Holds the current item's timestamp when it is unsubscribable, and 0 otherwise; it is cast to
     * long before being used as epoch milliseconds.
     */
    public double validTillMillis;
    /**
     * For an unsubscribable item both fields take the item's name; for any other item both are
     * "NA".
     */
    public String addonId, addonLabel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addons_usage);


        DisplayUtils.applyNavigationBarColor(this);

        PrefsUtils.getString(this, "ACCESS_TOKEN", "");

        AppUtils.setStatusBarColor(getApplicationContext(), this);

        backImage = findViewById(R.id.iv_backAddAccount);
        LinearLayout homeLayout = findViewById(R.id.lo_home);
        RelativeLayout backToHomeLayout = findViewById(R.id.iv_back_to_home);
        backToHomeLayout.setOnClickListener(new AddOnsBackToMainListener(this));

        toastHelper = new ToastHelper(this);
        loadingLayout = findViewById(R.id.lo_loadingFaults);
        LinearLayout networkErrorLayout = findViewById(R.id.lo_networkErrorFaults);
        LinearLayout internalErrorLayout = findViewById(R.id.lo_internalErrorFaults);
        noFaultLayout = findViewById(R.id.lo_noFault);
        pieChartLayout = findViewById(R.id.lo_piechart);
        subscriptionText = findViewById(R.id.tv_exdescription);
        validTillText = findViewById(R.id.tv_exdescription1);
        noDataText = findViewById(R.id.tv_noDataText);
        validDateTimeText = findViewById(R.id.tv_valid_date_time);


        // Stores the chart area's measured height in pieChartHeight, using the current width and
        // height as the measure arguments.
        pieChartLayout.measure(pieChartLayout.getWidth(), pieChartLayout.getHeight());
        pieChartHeight = pieChartLayout.getMeasuredHeight();

        ApiClient apiClient = new ApiClient(this, this);
        // The request further down goes through this static interface, so it has to be created
        // before the network check.
        apiInterface = ApiClient.createRetrofit().create(APIInterface.class);
        alertHelper = new AlertDialogHelper(this);
        progressHelper = new ProgressDialogHelper(this);


        getAddonsButton = findViewById(R.id.btn_getaddons);
        getAddonsButton.setOnClickListener(new AddOnsDataListListener(this));

        subscribeButton = findViewById(R.id.btn_usSubs);
        subscribeButton.setOnClickListener(new AddOnsUnsubscribeListener(this));

        //Bottom Navigation
        bottomNavigation = findViewById(R.id.navigationBottom);
        bottomNavigation.setOnNavigationItemSelectedListener(new AddOnsNavigationListener(this));

        //Bottom Navigation

        if (AppUtils.isNetworkAvailable(this)) {

            // With no stored token the default "" is used, and the header becomes just "bearer ".
            String accessToken = PrefsUtils.getString(this, "ACCESS_TOKEN", "");
            // The loading view is shown and the no-data view hidden before the request is queued.
            loadingLayout.setVisibility(View.VISIBLE);
            noFaultLayout.setVisibility(View.GONE);
            apiInterface.getAddonsUrl("bearer " + accessToken, "application/x-www-form-urlencoded", "YOUR_CLIENT_ID", AppUtils.subscribeIdKey)
                    .enqueue(new AddOnsResponseCallback(this));



        } else {

            // When offline, no request is sent and only the message dialog appears.
            AppUtils.showMessageDialog(this, "No Internet", getString(R.string.network_error_msg_english));
        }

        backImage.setOnClickListener(new AddOnsCloseClickListener(this));
    }

    @Override
    public void onDestroy() {
        // The progress dialog is dismissed before super.onDestroy so it does not stay attached to
        // the finishing activity's window.
        progressHelper.dismiss();
        super.onDestroy();
    }

    @Override
    public void onCurrentItemChanged(@Nullable RecyclerView.ViewHolder viewHolder, int adapterPosition) {

        AddonsAdapter.AddonsViewHolder addonsViewHolder = ((AddonsAdapter.AddonsViewHolder) viewHolder);
        // Only the adapter position matters here, because showAddonDetails uses it as an index
        // into addons.
        showAddonDetails(adapterPosition);

    }

    //Bottom Navigation
    @Override
    public void onResume() {
        super.onResume();
        // change check state of menu item
        bottomNavigation.getMenu().getItem(0).setChecked(true);
        bottomNavigation.getMenu().getItem(0).setCheckable(false);
    }
    //Bottom Navigation



    public void showAddonDetails(int itemId) {


        // Requires addons to be filled and itemId to be inside its range; otherwise get throws.
        DisplayInfo item = addons.get(itemId);


        if (item.unsubscribable) {


            subscribeButton.setVisibility(View.VISIBLE);
            validTillMillis = item.timestamp;
            addonLabel = item.name;
            addonId = item.name;
            try {
                Calendar now = Calendar.getInstance();
                // The timestamp is read as epoch milliseconds and formatted as a 12-hour time, for
                // example 14:05 becomes "02:05 PM", which is appended after expiryDate.
                now.setTimeInMillis((long) validTillMillis);
                SimpleDateFormat dateFormat = new SimpleDateFormat("hh:mm aa");
                Date currentTime = now.getTime();

                SpannableString spannableString = new SpannableString("Valid Till : " + item.expiryDate + " " + dateFormat.format(currentTime));
                StyleSpan boldSpan = new StyleSpan(android.graphics.Typeface.BOLD);
                // "Valid Till : " is 13 characters long, so index 12 is its final space, and the
                // bold covers that space and the whole value.
                spannableString.setSpan(boldSpan, 12, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                validTillText.setText(spannableString);

            } catch (Exception e) {

                SpannableString spannableString = new SpannableString("Valid Till : " + item.expiryDate);
                StyleSpan boldSpan = new StyleSpan(android.graphics.Typeface.BOLD);
                spannableString.setSpan(boldSpan, 12, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                validTillText.setText(spannableString);
            }



        } else {

            subscribeButton.setVisibility(View.INVISIBLE);

            // Resetting these values stops the previous item's timestamp and name from carrying
            // over to an item that cannot be unsubscribed.
            validTillMillis = 0;
            addonLabel = "NA";
            addonId = "NA";

            SpannableString spannableString = new SpannableString("Valid Till : " + item.expiryDate);
            StyleSpan boldSpan = new StyleSpan(android.graphics.Typeface.BOLD);
            spannableString.setSpan(boldSpan, 12, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            validTillText.setText(spannableString);
        }

        // A limit of 0 is shown as Unlimited; for example, a limit of 10 gives "Subscription :
        // 10GB".
        if(item.limit!=0){

            SpannableString spannableString2 = new SpannableString("Subscription : " + item.limit + "GB");
            StyleSpan boldSpan2 = new StyleSpan(android.graphics.Typeface.BOLD);
            // "Subscription : " is 15 characters long, so index 14 is its trailing space, and the
            // bold starts there and runs to the end.
            spannableString2.setSpan(boldSpan2, 14, spannableString2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            subscriptionText.setText(spannableString2);

        }else{

            SpannableString spannableString2 = new SpannableString("Subscription : Unlimited");
            StyleSpan boldSpan2 = new StyleSpan(android.graphics.Typeface.BOLD);
            spannableString2.setSpan(boldSpan2, 14, spannableString2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            subscriptionText.setText(spannableString2);
        }

    }

}
