/*
 * Hosts broadband fragments under a top navigation bar. onCreate logs the subscriber id to
 * Crashlytics, builds the API interface, sets up the header and navigation, and picks the first
 * fragment from the launching intent. showFragment replaces whatever is in the frame container.
 * The navigation view and a progress helper are held in static fields; onDestroy dismisses the
 * helper and clears both only when the static navigation is this activity's own view.
 */
package com.fenvirio.selfcare;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.BottomNavListener;
import app.listeners.BroadbandBackClickListener;
import app.listeners.BroadbandToMainClickListener;
import app.adapter.ShopCardAdapter;
import app.api.ApiClient;
import app.dashboard.BroadbandSummaryFragment;
import app.dashboard.MoreFragment;
import app.dialog.ProgressDialogHelper;
import app.util.AppUtils;
import app.util.DisplayUtils;

import storage.PrefsUtils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.fenvirio.selfcare.retrofit.APIInterface;
import com.fenvirio.selfcare.utill.DiscreteScrollView;

public class BroadbandFragmentActivity extends AppCompatActivity implements DiscreteScrollView.ItemChangeListener{
    public static APIInterface apiInterface;
    public ImageView backButton;
    public static BottomNavigationView topNavigation;

    public static ProgressDialogHelper usageHelper;
    public String title = "";
    public TextView headerText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_fragment_broadband);
        DisplayUtils.applyNavigationBarColor(this);
        String accessToken = PrefsUtils.getString(this, "ACCESS_TOKEN", "");
        //status bar color change
        AppUtils.setStatusBarColor(getApplicationContext(), this);

        //Add firebase log events
        try{
            FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
            String message = "subscriberID : " + AppUtils.subscribeIdKey;
            crashlytics.log(message);
        }catch (Exception e){

        }

        //init buttons
        backButton = findViewById(R.id.iv_backAddAccount);

        //initialize API
        apiInterface     = ApiClient.createRetrofit().create(APIInterface.class);

        RelativeLayout homeButton  = findViewById(R.id.iv_back_to_home);
        usageHelper = new ProgressDialogHelper(BroadbandFragmentActivity.this);
        homeButton.setOnClickListener(new BroadbandBackClickListener(this));

        headerText = findViewById(R.id.tv_title_header);


        topNavigation = findViewById(R.id.navigationTop);
        // A null tint list leaves the menu icons in their own drawable colours.
        topNavigation.setItemIconTintList(null);
        topNavigation.setOnNavigationItemSelectedListener(new BottomNavListener(this));
        topNavigation.getMenu().getItem(0).setChecked(true);

        String selectedAccount = PrefsUtils.getString(this, "SELECTED_TELEPHONE_NUMBER", "NA");
        // Read from the selected-number key with an "NA" default, so the header can read
        // "Usage(NA)" when nothing is stored.
        String telNo = PrefsUtils.getString(this, "SELECTED_TELEPHONE_NUMBER", "NA");

        //Get data information from previous activity calling
        Bundle extras = getIntent().getExtras();
        // Extras with a "from" value open MoreFragment with page_5 selected, and no extras opens
        // BroadbandSummaryFragment. Extras without "from" match neither case, so no fragment is
        // added and the header keeps its layout text.
        if (extras != null) {
            if(extras.getString("from")!=null)
            {
                title =  "More(" + telNo +")";
                headerText.setText(title);
                topNavigation.setSelectedItemId(R.id.page_5);
                showFragment(new MoreFragment());
            }
        }
        else {
            title =  "Usage(" + telNo +")";
            headerText.setText(title);
            showFragment(new BroadbandSummaryFragment());
        }

        backButton.setOnClickListener(new BroadbandToMainClickListener(this));
    }

    public void selectItem(int index)
    {
    }

    @Override
    public void onDestroy() {
        // The helper held in the static field is dismissed first; the static fields are then
        // cleared only if topNavigation is still this instance's view.
        if (usageHelper != null) {
            usageHelper.dismiss();
        }
        if (topNavigation == findViewById(R.id.navigationTop)) {
            topNavigation = null;
            usageHelper = null;
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onItemChanged(RecyclerView.ViewHolder in, int pos) {
        // The cast requires ShopCardViewHolder items; any other holder type throws before
        // selectItem is reached.
        final ShopCardAdapter.ShopCardViewHolder carouselView = (ShopCardAdapter.ShopCardViewHolder) in;
        selectItem(pos);
    }

    public void showFragment(Fragment fragment){
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        //replace the fragment shown in the container
        fragmentTransaction.replace(R.id.frame_container, fragment);
        // commit schedules the transaction, which runs on a later main-thread pass rather than
        // before showFragment returns.
        fragmentTransaction.commit();
    }
}
