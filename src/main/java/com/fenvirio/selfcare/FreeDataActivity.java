/*
 * Shows free-data usage. onCreate wires the back controls and bottom navigation and builds a
 * Retrofit APIInterface. When the network is up, it shows the loading layout and enqueues
 * getFreeDataUrl with a bearer token, handing the response to FreeDataCallback. setValidDateText
 * turns a timestamp into a bold "Remaining Volume as of" line, and the DiscreteScrollView listener
 * passes the selected position to showItemAt. The bottom navigation view lives in a static field
 * that onResume refreshes and onDestroy clears.
 */
package com.fenvirio.selfcare;

import storage.PrefsUtils;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import app.common.LogUtils;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import app.listeners.FreeDataCloseListener;
import app.listeners.FreeDataCallback;
import app.listeners.FreeDataHomeListener;
import app.listeners.FreeDataNavigationListener;
import app.adapter.FreeDataAdapter;
import app.api.ApiClient;
import app.dialog.ToastHelper;
import app.model.DisplayInfo;
import app.util.AppUtils;
import app.util.DisplayUtils;
import com.fenvirio.selfcare.retrofit.APIInterface;
import com.fenvirio.selfcare.utill.DiscreteScrollView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class FreeDataActivity extends AppCompatActivity implements DiscreteScrollView.ItemChangeListener {

    public ImageView backImage;
    public DiscreteScrollView usageScrollView;
    public List<DisplayInfo> usageItems;
    public int pieChartHeight = 0;

    public LinearLayout loadingLayout, noFaultLayout, pieChartLayout;
    public TextView validDateText, noDataText;
    public static ToastHelper toastHelper;
    public static APIInterface apiInterface;
    public static BottomNavigationView bottomNavigation;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_freedata_usage);
        DisplayUtils.applyNavigationBarColor(FreeDataActivity.this);
        PrefsUtils.getString(FreeDataActivity.this, "ACCESS_TOKEN", "");
        AppUtils.setStatusBarColor(getApplicationContext(), FreeDataActivity.this);

        backImage = findViewById(R.id.iv_backAddAccount);
        RelativeLayout backButton = findViewById(R.id.iv_back_to_home);
        backButton.setOnClickListener(new FreeDataHomeListener(this));
        LinearLayout homeLayout = findViewById(R.id.lo_home);
        toastHelper = new ToastHelper(FreeDataActivity.this);
        ApiClient apiClient = new ApiClient(FreeDataActivity.this, FreeDataActivity.this);
        apiInterface = apiClient.createRetrofit().create(APIInterface.class);
        loadingLayout = findViewById(R.id.lo_loadingFaults);
        LinearLayout networkErrorLayout = findViewById(R.id.lo_networkErrorFaults);
        LinearLayout internalErrorLayout = findViewById(R.id.lo_internalErrorFaults);
        noFaultLayout = findViewById(R.id.lo_noFault);
        pieChartLayout = findViewById(R.id.lo_piechart);


        // This runs before layout, so getWidth and getHeight return 0. A measure spec of 0 means
        // UNSPECIFIED, so the measured height is the height the layout asks for with no limit.
        pieChartLayout.measure(pieChartLayout.getWidth(), pieChartLayout.getHeight());
        pieChartHeight = pieChartLayout.getMeasuredHeight();
        int width = pieChartLayout.getMeasuredHeight();

        TextView exDescriptionText = findViewById(R.id.tv_exdescription);
        TextView exDescriptionText1 = findViewById(R.id.tv_exdescription1);
        validDateText = findViewById(R.id.tv_valid_date_time);
        noDataText = findViewById(R.id.tv_noDataText);

        bottomNavigation = findViewById(R.id.navigationBottom);
        bottomNavigation.setOnNavigationItemSelectedListener(new FreeDataNavigationListener(this));


        if (AppUtils.isNetworkAvailable(FreeDataActivity.this)) {
            String accessToken = PrefsUtils.getString(FreeDataActivity.this, "ACCESS_TOKEN", "");
            String authString = LogUtils.concat("bearer ", accessToken);
            // The loading view is shown and the no-fault view hidden before the call.
            // FreeDataCallback is given this activity.
            loadingLayout.setVisibility(View.VISIBLE);
            noFaultLayout.setVisibility(View.GONE);
            apiInterface.getFreeDataUrl(authString, "application/x-www-form-urlencoded", "YOUR_API_KEY", AppUtils.subscribeIdKey)
                    .enqueue(new FreeDataCallback(this));
        } else {
            AppUtils.showMessageDialog(FreeDataActivity.this, "No Internet", getString(R.string.network_error_msg_english));
        }

        backImage.setOnClickListener(new FreeDataCloseListener(this));
    }

    /**
     * Expects a date and a time joined by "T", as in yyyy-MM-ddTHH:mm:ss. Without a "T", separated
     * has one element and reading separated[1] throws. The date is rewritten as dd-MMM-yyyy. parse
     * reads only the leading HH:mm of the time, so a time part of 14:30:00 becomes 02:30 PM in an
     * English locale.
     */
    public void setValidDateText(String str) {
        String validDate, validTime, newValidDate = "";
        String[] separated = str.split("T");
        validDate = separated[0];
        validTime = separated[1];


        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "yyyy-MM-dd", Locale.getDefault());


        SimpleDateFormat requiredDateFormat = new SimpleDateFormat(
                "dd-MMM-yyyy", Locale.getDefault());
        try {
            SimpleDateFormat ymdFormat = new SimpleDateFormat("HH:mm");
            SimpleDateFormat h_mm_a_format = new SimpleDateFormat("hh:mm aa");
            Date _24hrsFormat = ymdFormat.parse(validTime);
            Date date = dateFormat.parse(validDate);
            newValidDate = requiredDateFormat.format(date);
            String dateString = "Remaining Volume as of : " + newValidDate + " " + h_mm_a_format.format(_24hrsFormat);
            Spannable spannable = new SpannableString(dateString);
            // The bold span covers the whole string, from 0 to its length. EXCLUSIVE_EXCLUSIVE
            // keeps it from spreading to text inserted at either end.
            spannable.setSpan(
                    new StyleSpan(android.graphics.Typeface.BOLD),
                    0,                      // start
                    spannable.length(),      // end
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );
            validDateText.setText(spannable);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * The view is found again here because an instance's onDestroy may have set the static field
     * to null.
     */
    @Override
    public void onResume() {
        super.onResume();
        bottomNavigation = findViewById(R.id.navigationBottom);
        bottomNavigation.getMenu().getItem(0).setChecked(true);
        bottomNavigation.getMenu().getItem(0).setCheckable(false);
    }

    /**
     * The comparison is by reference, so destroying an older instance does not clear a navigation
     * view stored by a newer one.
     */
    @Override
    public void onDestroy() {
        if (bottomNavigation == findViewById(R.id.navigationBottom)) {
            bottomNavigation = null;
        }
        super.onDestroy();
    }

    /**
     * The cast throws ClassCastException for any holder that is not a FreeDataViewHolder. Only the
     * position is passed on.
     */
    @Override
    public void onCurrentItemChanged(RecyclerView.ViewHolder viewHolder, int adapterPosition) {
        FreeDataAdapter.FreeDataViewHolder holder = (FreeDataAdapter.FreeDataViewHolder) viewHolder;
        showItemAt(adapterPosition);
    }

    /**
     * usageItems must be non-null and position must be within its size, or get throws.
     */
    public void showItemAt(int position) {
        DisplayInfo displayInfo = usageItems.get(position);

    }


}
