/*
 * Shows the current month's daily usage in a vertical RecyclerView. onCreate builds a static
 * Retrofit service and sets up the list and back button. Only when a network is available does it
 * send the daily usage request asynchronously, handing the result to DailyUsageResponseCallback;
 * otherwise it shows a "No Internet" message dialog. The list and its adapter sit in static
 * fields, where code outside the instance can reach them.
 */
package com.fenvirio.selfcare;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.DailyUsageCloseClickListener;
import app.listeners.DailyUsageResponseCallback;
import app.adapter.DailyCardAdapter;
import app.api.ApiClient;
import app.dialog.CalendarDialog;
import app.model.PackageDetail;
import app.util.AppUtils;
import app.util.DisplayUtils;
import app.util.FontApplier;

import storage.PrefsUtils;

import com.fenvirio.selfcare.retrofit.APIInterface;

import java.util.List;

public class DailyUsageActivity extends Activity {


    public static APIInterface apiService;
    public ImageView backIcon;
    public static DailyCardAdapter usageAdapter;
    public List<PackageDetail> usageItems;
    /**
     * Static and replaced on each onCreate, so it holds the list view of the most recently created
     * instance.
     */
    public static RecyclerView historyRecycler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_usage);

        DisplayUtils.applyNavigationBarColor(this);

        AppUtils.setStatusBarColor(getApplicationContext(),this);

        ApiClient apiClient = new ApiClient(this, this);
        apiService = ApiClient.createRetrofit().create(APIInterface.class);

        LinearLayout loadingFaultsLayout =findViewById(R.id.lo_loadingFaults);
        LinearLayout noNetworkLayout = findViewById(R.id.lo_networkErrorFaults);
        LinearLayout noInternetServerLayout = findViewById(R.id.lo_internalErrorFaults);
        LinearLayout noFaultsLayout = findViewById(R.id.lo_noFault);

        historyRecycler = findViewById(R.id.history_recycler_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        // Vertical, so days stack top to bottom.
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        historyRecycler.setLayoutManager(layoutManager);



        backIcon = findViewById(R.id.iv_backExtraGB);
        // A no-title, non-cancellable dialog using the custom alert layout; its buttons, texts and
        // input field are looked up below.
        final Dialog alertDialog = new Dialog(this);


        //Remove the title bar
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        //Do not let the dialog be cancelled
        alertDialog.setCancelable(false);

        //Set layout for the dialog
        alertDialog.setContentView(R.layout.custom_alert_dialog_layout);

        //Access dialog views
        Window window = alertDialog.getWindow();
        // A transparent window background keeps the default dialog background from showing behind
        // the custom layout.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Button okButton =  alertDialog.findViewById(R.id.btn_alertOk);
        Button cancelButton =  alertDialog.findViewById(R.id.btn_alertCancel);
        Button topupButton =  alertDialog.findViewById(R.id.btn_alertAddon);
        TextView headerText  = alertDialog.findViewById(R.id.tv_alertHeader);
        TextView bodyText  = alertDialog.findViewById(R.id.tv_alertBody);

        LinearLayout editTextSpaceLayout = alertDialog.findViewById(R.id.lo_editTextSpaceCustomAlertDialog);
        EditText editTextValue = alertDialog.findViewById(R.id.et_valueCustomAlertDialog);

        CalendarDialog calendarDialog = new CalendarDialog(this);

        backIcon.setOnClickListener(new DailyUsageCloseClickListener(this));

        // The request is built only when a network is available; offline nothing is sent and the
        // message dialog is shown instead.
        if(AppUtils.isNetworkAvailable(this)) {
            final String token = PrefsUtils.getString(this,"ACCESS_TOKEN","");
            // Both values are read from static AppUtils fields at this moment, so they are
            // whatever was stored there before this screen opened.
            String msisdn =  AppUtils.subscribeIdKey;
            String dateTime = AppUtils.billingDateKey;
            // Builds the header value by prefixing the stored access token with "bearer ".
            String header="bearer " + token;

            // Retrofit's enqueue returns at once and runs the call in the background, so onCreate
            // goes on to apply fonts before any usage data arrives.
            apiService.getCurrentMonthsDailyUsageUrl(header,"application/x-www-form-urlencoded", "YOUR_CLIENT_ID", msisdn, dateTime)
                    .enqueue(new DailyUsageResponseCallback(this));
        }
        else
        {
            AppUtils.showMessageDialog(this, "No Internet", getString(R.string.network_error_msg_english));
        }
        ViewGroup rootView = findViewById(android.R.id.content);
        AssetManager am = getAssets();
        // Passes the content root and the Arimo-Regular.ttf asset to FontApplier once the views
        // above are set up.
        new FontApplier(am, "Arimo-Regular.ttf").applyFonts(rootView);
    }


    @Override
    public void onResume() {
        super.onResume();
    }
}
