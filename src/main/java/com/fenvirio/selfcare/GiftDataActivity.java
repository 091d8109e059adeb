/*
 * Runs the gift data entry screen. onCreate shows the explanatory text and the stored selected
 * telephone number as the title, then attaches back, bottom-navigation and validate listeners that
 * each receive this activity. The second bottom menu item is marked checked on create and again on
 * every resume. onResume takes the shared statics back for this instance, and onDestroy nulls each
 * one only while it still points at this instance's object, so overlapping instances do not clear
 * each other's state.
 */
package com.fenvirio.selfcare;

import android.app.Activity;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.listeners.GiftDataBackListener;
import app.listeners.GiftDataNavigationListener;
import app.listeners.GiftDataSubmitListener;
import app.api.ApiClient;
import app.dialog.AlertDialogHelper;
import app.dialog.CalendarDialog;
import app.model.ServiceGroup;
import app.model.Slot;
import app.util.AppUtils;
import app.util.DisplayUtils;
import app.util.FontApplier;

import storage.PrefsUtils;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.fenvirio.selfcare.retrofit.APIInterface;

import java.util.List;

/**
 * Gift data entry screen: takes the receiver's user name and hands the validate button to
 * GiftDataSubmitListener. Its API service, bottom bar and dialog helper are static, so each new
 * or resumed instance replaces them.
 */
public class GiftDataActivity extends Activity {
    public static APIInterface apiService = null;
    public LinearLayout loadingLayout;

    public LinearLayout noFaultLayout;
    public ImageView backButton;
    public static BottomNavigationView bottomNavigationView;
    public static AlertDialogHelper navHelper;
    /**
     * This instance's own helper, kept privately so onResume can restore it into the static
     * navHelper and onDestroy can tell whether the static is still its own.
     */
    private AlertDialogHelper ownNavHelper;
    public static List<Slot> packageList;
    public TextView title;
    public static List<Slot> cardList;

    
    public static List<ServiceGroup> packageOptions;
    public TextView validate_date_time;
    public EditText et_giftusername;
    public Button validate;

    

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gift_data);

        DisplayUtils.applyNavigationBarColor(this);
        AppUtils.setStatusBarColor(getApplicationContext(), GiftDataActivity.this);
        
        new ApiClient(this, this);
        // Rebuilt on every creation; the static then holds the service of whichever instance was
        // created last.
        apiService = ApiClient.createRetrofit().create(APIInterface.class);

        
        loadingLayout = findViewById(R.id.lo_loadingFaults);
        LinearLayout networkErrorLayout = findViewById(R.id.lo_networkErrorFaults);
        LinearLayout internalErrorLayout = findViewById(R.id.lo_internalErrorFaults);
        noFaultLayout = findViewById(R.id.lo_noFault);
        title = findViewById(R.id.tv_title_header);

                
        LinearLayoutManager horizontalLayoutManager_card
                = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        backButton = findViewById(R.id.iv_backExtraGB);

        validate_date_time = findViewById(R.id.tv_valid_date_time);
        String validate_date_time_text = "Enter the user name of the person to whom you wish to Gift Data.\n\nSelect the package by tapping VALIDATE RECEIVER";
        validate_date_time.setText(validate_date_time_text);

        et_giftusername = findViewById(R.id.et_giftuserName);

        validate = findViewById(R.id.btn_validate);


        ownNavHelper = new AlertDialogHelper(GiftDataActivity.this);
        // Published through the static while the private field keeps this instance's copy.
        navHelper = ownNavHelper;

        CalendarDialog calendarDialog = new CalendarDialog(GiftDataActivity.this);

        bottomNavigationView = findViewById(R.id.navigationTop);
        bottomNavigationView.setOnNavigationItemSelectedListener(new GiftDataNavigationListener(GiftDataActivity.this));


        backButton.setOnClickListener(new GiftDataBackListener(GiftDataActivity.this));

        // Show the selected telephone number on the toolbar
        String extractedNumber = PrefsUtils.getString(GiftDataActivity.this, "SELECTED_TELEPHONE_NUMBER", "NA");
        title.setText(extractedNumber);

        validate.setOnClickListener(new GiftDataSubmitListener(GiftDataActivity.this));

        // getItem(1) is the second menu entry, so the menu must have at least two items.
        bottomNavigationView.getMenu().getItem(1).setChecked(true);

        AssetManager assetManager = getAssets();
        String fontPath = "Arimo-Regular.ttf";
        FontApplier fontApplier = new FontApplier(assetManager, fontPath);
        ViewGroup rootView = findViewById(android.R.id.content);
        fontApplier.apply(rootView);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-read because another instance may have replaced the static bar and helper while this
        // one was in the background.
        bottomNavigationView = findViewById(R.id.navigationTop);
        navHelper = ownNavHelper;
        bottomNavigationView.getMenu().getItem(1).setChecked(true);
    }

    @Override
    protected void onDestroy() {
        // Identity comparison: if a newer instance has already put its own bar here, that bar
        // survives this instance being destroyed.
        if (bottomNavigationView == findViewById(R.id.navigationTop)) {
            bottomNavigationView = null;
        }
        // Same ownership rule for the helper, checked against this instance's private copy.
        if (navHelper == ownNavHelper) {
            navHelper = null;
        }
        super.onDestroy();
    }
}
