/*
 * Shows the user's current broadband package and the packages it can be upgraded to. onCreate
 * wires the views and sets the title. It then either starts loadUpgradePackages or, with no
 * network, shows the network error view. A successful upgrade-list response starts
 * loadCurrentPackage, a second request that fills in the current package's name, volumes and
 * price, while the upgrade list itself is turned into Link items for the RecyclerView. Both
 * requests send the token stored under ACCESS_TOKEN, and the RecyclerView and adapter sit in
 * static fields that onDestroy clears.
 */
package com.fenvirio.selfcare;

import app.common.LogUtils;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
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

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import storage.PrefsUtils;
import app.listeners.PackageUpgradeCloseClickListener;
import app.listeners.PackageUpgradeHomeClickListener;
import app.listeners.PackageUpgradeTabClick;
import app.adapter.UpgradeAdapter;
import app.api.ApiClient;
import app.api.PackageListResponse;
import app.api.UpgradeResponse;
import app.dialog.CalendarDialog;
import app.model.AppConfig;
import app.model.Link;
import app.util.AppUtils;
import app.util.DisplayUtils;
import app.util.FontApplier;

import com.fenvirio.selfcare.retrofit.APIInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

public class PackageUpgradeListActivity extends Activity
{

    public ImageView backButton;
    public TextView titleView;
    /**
     * Filled by loadCurrentPackage from the current-package response; totalVolumeView shows the
     * sum of the free and standard volumes.
     */
    public TextView packageNameView, totalVolumeView, standardVolumeView, freeVolumeView, priceView;

    /**
     * Status views switched by the network check and the request callbacks; noFaultLayout is made
     * visible once an upgrade-list response arrives.
     */
    public LinearLayout loadingLayout, networkErrorLayout, internalErrorLayout, noFaultLayout;
    /**
     * Static, so these outlive this instance; onDestroy clears them only while they still belong
     * to it.
     */
    public static RecyclerView recyclerView;
    public static UpgradeAdapter packageAdapter;
    public static APIInterface api;
    /**
     * Rebuilt from each successful upgrade response and null until the first one.
     */
    public List<Link> upgradePackages;


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upgrade_list);
        DisplayUtils.applyNavigationBarColor(this);

        //Setup api
        AppUtils.setStatusBarColor(getApplicationContext(), PackageUpgradeListActivity.this);
        ApiClient apiClient = new ApiClient(this, this);
        api = ApiClient.createRetrofit().create(APIInterface.class);

        loadingLayout = findViewById(R.id.lo_loadingFaults);
        networkErrorLayout = findViewById(R.id.lo_networkErrorFaults);
        internalErrorLayout = findViewById(R.id.lo_internalErrorFaults);
        noFaultLayout = findViewById(R.id.lo_noFault);

        recyclerView = findViewById(R.id.history_recycler_list);
        RecyclerView.LayoutManager mLayoutManager = LogUtils.newLinearLayoutManager(1, false, 1);
        recyclerView.setLayoutManager(mLayoutManager);

        backButton = findViewById(R.id.iv_backExtraGB);
        RelativeLayout homeButton = findViewById(R.id.iv_back_to_home);

        homeButton.setOnClickListener(new PackageUpgradeHomeClickListener(this));

        titleView = findViewById(R.id.title_extraGB);

        packageNameView = findViewById(R.id.pkg_pkg_name);
        totalVolumeView = findViewById(R.id.pkg_total);
        standardVolumeView = findViewById(R.id.pkg_std_volume);
        freeVolumeView = findViewById(R.id.pkg_free_volume);
        priceView = findViewById(R.id.pkg_price);

        SpannableString ss2 = new SpannableString(String.format("Package Upgrade"));
        ss2.setSpan(new StyleSpan(Typeface.BOLD), 0, ss2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        titleView.setText(ss2);

        // dialogs
        Dialog dialog = new Dialog(this);
        Button dialogOk, dialogCancel, dialogAddon;
        TextView dialogHeader, dialogBody;
        LinearLayout editTextField;
        EditText value;

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.custom_alert_dialog_layout);

        dialogOk =  (Button) LogUtils.findDialogView(0, dialog.getWindow(), dialog, R.id.btn_alertOk);
        dialogCancel =  dialog.findViewById(R.id.btn_alertCancel);
        dialogAddon =  dialog.findViewById(R.id.btn_alertAddon);
        dialogHeader =  dialog.findViewById(R.id.tv_alertHeader);
        dialogBody =  dialog.findViewById(R.id.tv_alertBody);
        editTextField =  dialog.findViewById(R.id.lo_editTextSpaceCustomAlertDialog);
        value =   dialog.findViewById(R.id.et_valueCustomAlertDialog);

        CalendarDialog mCalendarDialog = new CalendarDialog(this);

        backButton.setOnClickListener(new PackageUpgradeCloseClickListener(this));
        networkErrorLayout.setOnClickListener(new PackageUpgradeTabClick(this));


        // With no network, no request is made: a message dialog opens, the loading and internal
        // error views are hidden and the network error view is shown.
        if (AppUtils.isNetworkAvailable(PackageUpgradeListActivity.this))
        {
            loadUpgradePackages();
        } else
        {
            AppUtils.showMessageDialog(PackageUpgradeListActivity.this, "No Internet", getString(R.string.network_error_msg_english));
            loadingLayout.setVisibility(View.GONE);
            internalErrorLayout.setVisibility(View.GONE);
            networkErrorLayout.setVisibility(View.VISIBLE);
        }
        FontApplier applier = new FontApplier(getAssets(), "Arimo-Regular.ttf");
        ViewGroup root = findViewById(android.R.id.content);
        applier.apply(root);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // The context check leaves these static fields alone if a later instance has already
        // stored its own RecyclerView and adapter in them.
        if (recyclerView != null && recyclerView.getContext() == this)
        {
            recyclerView = null;
            packageAdapter = null;
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    public void loadUpgradePackages()
    {
        // A missing token falls back to the empty string rather than null.
        final String token = PrefsUtils.getString(this, "ACCESS_TOKEN", "");

        loadingLayout.setVisibility(View.VISIBLE);
        noFaultLayout.setVisibility(View.GONE);

        // Sends the bearer header, a form content type, a client id, and the service type and
        // package name keys held in AppUtils.
        api.getBBPackageComparisonUrl(LogUtils.concat("bearer ", token), "application/x-www-form-urlencoded", "YOUR_CLIENT_ID",
                AppUtils.serviceTypeKey, AppUtils.packageNameKey ).enqueue(new Callback<UpgradeResponse>()
        {
            @Override
            public void onResponse(Call<UpgradeResponse> call, Response<UpgradeResponse> response)
            {
                // Loading is hidden and noFaultLayout shown for every response, before its status
                // is checked.
                loadingLayout.setVisibility(View.GONE);
                noFaultLayout.setVisibility(View.VISIBLE);
                if (response.isSuccessful())
                {
                    try
                    {

                        // Starts a second, independent request. Its result fills the header views
                        // later, and its errors are handled in its own callback, not by this
                        // catch.
                        loadCurrentPackage();
                        // A null body or null Upgrades list throws here and lands in the catch,
                        // which shows the internal error view; an empty list gives an adapter with
                        // no rows.
                        List<UpgradeResponse.UpgradeData.UpgradePackage> loadedPackages = response.body().dataBundle.Upgrades;
                        upgradePackages = new ArrayList<>();
                        for (UpgradeResponse.UpgradeData.UpgradePackage upgradePackage : loadedPackages)
                        {
                            String currentPackage = upgradePackage.BB_PACKAGE_NAME;
                            Link mUpgrade = new Link();
                            // Each Link carries the package name in url and the package code in
                            // label, and UpgradeAdapter receives them in that form.
                            mUpgrade.url = currentPackage;
                            mUpgrade.label = upgradePackage.BB_PACKAGE_CODE;
                            upgradePackages.add(mUpgrade);
                        }
                        packageAdapter = new UpgradeAdapter(upgradePackages, PackageUpgradeListActivity.this, PackageUpgradeListActivity.this);
                        recyclerView.setItemAnimator(new DefaultItemAnimator());
                        recyclerView.setAdapter(packageAdapter);
                    }
                    catch (Exception e)
                    {
                        loadingLayout.setVisibility(View.GONE);
                        internalErrorLayout.setVisibility(View.VISIBLE);
                    }
                } else
                {
                    // A 401 signs the user out and redirects through AppUtils. Any other failure
                    // code stores the timeout text in AppConfig.notificationProductDetailKey and
                    // shows it in a dialog.
                    if (response.code() == 401)
                    {
                        int statusCode = response.code();
                        AppUtils.signOutAndRedirect(getApplicationContext(), PackageUpgradeListActivity.this);

                    } else
                    {
                        AppConfig.notificationProductDetailKey = getString(R.string.timeout_english_1);
                        AppUtils.showMessageDialog(PackageUpgradeListActivity.this, "ERROR", AppConfig.notificationProductDetailKey);

                    }
                }
            }
            @Override
            public void onFailure(Call<UpgradeResponse> call, Throwable t)
            {
                // On a network failure the loading view is hidden and the network error view is
                // shown.
                loadingLayout.setVisibility(View.GONE);
                networkErrorLayout.setVisibility(View.VISIBLE);

                call.cancel();
            }
        });
    }

    public void loadCurrentPackage()
    {
        final String token = PrefsUtils.getString(this, "ACCESS_TOKEN", "");

        api.getCurrentBBPackageUrl(LogUtils.concat("bearer ", token), "application/x-www-form-urlencoded", "YOUR_CLIENT_ID",
                AppUtils.serviceTypeKey, AppUtils.packageNameKey).enqueue(new Callback<PackageListResponse>()
        {
            @Override
            public void onResponse(Call<PackageListResponse> call, Response<PackageListResponse> response)
            {
                // The status is not checked. Retrofit gives a null body for an unsuccessful
                // response, so the dereference throws and the exception is only logged, leaving
                // the views unchanged.
                try
                {
                    PackageListResponse.PackageCodes package_list_responses_object = response.body().dataBundle;
                    SpannableString ss2 = new SpannableString(package_list_responses_object.bB_PACKAGE_NAME);
                    ss2.setSpan(new StyleSpan(Typeface.BOLD), 0, ss2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    packageNameView.setText(ss2);
                    freeVolumeView.setText(package_list_responses_object.freE_GB+" GB");
                    standardVolumeView.setText(package_list_responses_object.standarD_GB+" GB");
                    priceView.setText(package_list_responses_object.monthlY_RENTAL+" + TAX");

                    // The fields are set in order, so a non-numeric volume fails at the parse
                    // below after the name, free, standard, price and packageRentalKey are already
                    // set, leaving only the total unset. Example: free "20" and standard "30" give
                    // a total of "50 GB".
                    AppUtils.packageRentalKey = package_list_responses_object.monthlY_RENTAL;
                    int freegb = Integer.parseInt(package_list_responses_object.freE_GB);
                    int stdgb = Integer.parseInt(package_list_responses_object.standarD_GB);
                    int total = freegb + stdgb;
                    String totalvol = total + " GB";

                    totalVolumeView.setText(totalvol);


                } catch (Exception e)
                {
                    LogUtils.logException("Acme Portal BroadbandSummaryActivity Exception :", e);
                }
            }
            @Override
            public void onFailure(Call<PackageListResponse> call, Throwable t)
            {
                // Network failures are only logged; the package views keep whatever they showed
                // before.
                LogUtils.logFailure("Acme Portal CallServiceTemp onFailure :", t, call);
            }
        });

    }

}
