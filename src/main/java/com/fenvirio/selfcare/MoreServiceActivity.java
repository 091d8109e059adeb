/*
 * Shows the more-services screen for the selected telephone number, with transfer and redeem
 * entries and top and bottom navigation bars. onCreate wires the views, creates the Retrofit API
 * service and fills static fields for the navigation bars and helpers, which the listener classes
 * can reach; each instance also keeps private copies of its helpers. onResume points the statics
 * back at the resumed instance and sets the checked menu items, and onDestroy clears them only
 * while they still belong to this instance.
 */
package com.fenvirio.selfcare;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import storage.PrefsUtils;

import app.api.ApiClient;
import app.dialog.AlertDialogHelper;
import app.dialog.ToastHelper;
import app.listeners.MoreServiceNavListener;
import app.listeners.MoreServiceNavigationListener;
import app.listeners.TransferDataClickListener;
import app.listeners.MoreServiceRedeemDataClickListener;
import app.listeners.MoreServiceBackListener;
import app.main.core.model.NetworkStatus;
import app.util.AppUtils;
import app.util.DisplayUtils;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.fenvirio.selfcare.retrofit.APIInterface;

public class MoreServiceActivity extends AppCompatActivity {
    /**
     * Static so it can be reached without holding the activity; each onCreate replaces it with a
     * new service.
     */
    public static APIInterface apiService;
    public LinearLayout transferLayout, redeemLayout, loadingLayout, noFaultLayout;
    public ImageView backButton;
    public TextView titleText;
    public static BottomNavigationView topNavigation;
    public static BottomNavigationView bottomNavigation;

    public static ToastHelper toastHelper;
    public static AlertDialogHelper navigationHelper;
    /**
     * Private copies let onResume restore the statics when this instance returns to the foreground
     * after another instance has overwritten them.
     */
    private ToastHelper ownToastHelper;
    private AlertDialogHelper ownNavigationHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_service);
        DisplayUtils.applyNavigationBarColor(this);
        PrefsUtils.getString(this, "ACCESS_TOKEN", "");

        AppUtils.setStatusBarColor(getApplicationContext(), MoreServiceActivity.this);

        //Declarations
        loadingLayout = findViewById(R.id.lo_loadingFaults);
        LinearLayout networkErrorLayout = findViewById(R.id.lo_networkErrorFaults);
        LinearLayout internalErrorLayout = findViewById(R.id.lo_internalErrorFaults);
        noFaultLayout = findViewById(R.id.lo_noFault);
        loadingLayout.setVisibility(View.GONE);
        noFaultLayout.setVisibility(View.VISIBLE);

        transferLayout = findViewById(R.id.lo_transferGB);
        redeemLayout = findViewById(R.id.lo_redeemGB);

        // The chained assignment puts the same helper object into both the static and the private
        // field.
        toastHelper = ownToastHelper = new ToastHelper(this);

        backButton = findViewById(R.id.iv_backAddAccount);
        titleText = findViewById(R.id.tv_title_header);

        new ApiClient(this, this);
        apiService = ApiClient.createRetrofit().create(APIInterface.class);

        topNavigation = findViewById(R.id.navigationTop);
        topNavigation.setOnNavigationItemSelectedListener(new MoreServiceNavListener(this));

        navigationHelper = ownNavigationHelper = new AlertDialogHelper(this);

        //Bottom Navigation
        bottomNavigation = findViewById(R.id.navigationBottom);
        bottomNavigation.setOnNavigationItemSelectedListener(new MoreServiceNavigationListener(MoreServiceActivity.this));

        String menuTitle = String.format("Your Connection speed is :" + NetworkStatus.connectionSpeed + " right now");
        SpannableString plainMessage = new SpannableString(menuTitle);
        ForegroundColorSpan purpleForegroundColorSpan = new ForegroundColorSpan(
                getResources().getColor(R.color.colorPrimaryDark));
        //Highlight the speed value that follows the 26 character prefix
        plainMessage.setSpan(purpleForegroundColorSpan, 26, String.format(String.valueOf(NetworkStatus.connectionSpeed)).length() + 26, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The title shows "NA" when no number has been selected, or after ManageConnectionActivity
        // resets the selection following a removal.
        String selectedTelephone = PrefsUtils.getString(this, "SELECTED_TELEPHONE_NUMBER", "NA");
        titleText.setText(selectedTelephone);

        transferLayout.setOnClickListener(new TransferDataClickListener(MoreServiceActivity.this));
        redeemLayout.setOnClickListener(new MoreServiceRedeemDataClickListener(MoreServiceActivity.this));
        backButton.setOnClickListener(new MoreServiceBackListener(MoreServiceActivity.this));
    }

   @Override
    public void onResume() {
        super.onResume();
        topNavigation = findViewById(R.id.navigationTop);
        bottomNavigation = findViewById(R.id.navigationBottom);
        toastHelper = ownToastHelper;
        navigationHelper = ownNavigationHelper;
        // Menu indices start at zero, so the fifth top item is checked. Bottom item 0 is checked
        // and then made uncheckable.
        topNavigation.getMenu().getItem(4).setChecked(true);
        bottomNavigation.getMenu().getItem(0).setChecked(true);
        bottomNavigation.getMenu().getItem(0).setCheckable(false);
    }

    @Override
    protected void onDestroy() {
        // Clear the shared references only if no newer instance has replaced them.
        if (topNavigation == findViewById(R.id.navigationTop)) {
            topNavigation = null;
            bottomNavigation = null;
            toastHelper = null;
            navigationHelper = null;
        }
        super.onDestroy();
    }
}
