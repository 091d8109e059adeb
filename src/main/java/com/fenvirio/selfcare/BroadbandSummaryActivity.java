/*
 * Shows a broadband summary screen built around a horizontal card picker. The cards come from
 * MainActivity.usageList, and the screen also has a highlighted speed line, the selected telephone
 * number as its title, and tap targets for extra, bonus and free data, add-ons and daily usage.
 * onCreate wires every view and listener once. Each instance keeps its own helpers in private
 * fields, so onResume can put them back into the shared statics, and onDestroy clears those
 * statics only while they still belong to the instance being destroyed.
 */
package com.fenvirio.selfcare;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.BroadbandSummaryAddOnsClickListener;
import app.listeners.BroadbandBonusGbClickListener;
import app.listeners.BroadbandBottomNavListener;
import app.listeners.BroadbandSummaryExtraGbClickListener;
import app.listeners.BroadbandNavListener;
import app.listeners.BroadbandSummaryCloseListener;
import app.listeners.BroadbandSummaryLayoutListener;
import app.listeners.DailyUsageClickListener;
import app.listeners.FreeDataClickListener;
import app.adapter.ShopCardAdapter;
import app.api.ApiClient;
import app.dialog.AlertDialogHelper;
import app.dialog.ToastHelper;
import app.model.AppConfig;
import app.model.DisplayInfo;
import app.util.AppUtils;
import app.util.DisplayUtils;
import app.util.Orientation;
import app.util.ScaleAnimConfig;

import storage.PrefsUtils;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.fenvirio.selfcare.retrofit.APIInterface;
import com.fenvirio.selfcare.utill.DiscreteScrollView;

import java.util.List;

public class BroadbandSummaryActivity extends AppCompatActivity implements DiscreteScrollView.ItemChangeListener{

    public TextView speedText;

    public int pieChartHeight;
    public LinearLayout loadingFaultsLayout,noFaultLayout,
            exGbLayout,bonusGbLayout,freeGbLayout,addonsLayout,pieChartLayout;
    public TextView titleText;
    public ImageView backIcon;
    public Button dailyUsageButton;
    /**
     * Static fields: every onCreate and onResume replaces them, so only the most recently created
     * or resumed instance's helpers are held, and they are cleared when that instance is destroyed.
     */
    public static ToastHelper navigationHelper;
    /**
     * Replaced on each onCreate with a new Retrofit service, so it holds the one built by the most
     * recently created instance.
     */
    public static APIInterface apiService;


    public DiscreteScrollView itemPicker;
    /**
     * Holds the same list object as MainActivity.usageList, not a copy, so a change made through
     * either reference is seen by both.
     */
    public List<DisplayInfo> speedItems;

    public int currentIndex;
    public static AlertDialogHelper bottomNavHelper;
    public static BottomNavigationView topNavigation,bottomNavigation;
    /**
     * Per-instance references to the helpers this activity created; onResume copies them back into
     * the static fields, which another instance's onCreate may have overwritten in the meantime.
     */
    private ToastHelper ownNavigationHelper;
    private AlertDialogHelper ownBottomNavHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop);

        DisplayUtils.applyNavigationBarColor(this);

        final String token = PrefsUtils.getString(this,"ACCESS_TOKEN","");
        AppUtils.setStatusBarColor(getApplicationContext(),this);

        loadingFaultsLayout = findViewById(R.id.lo_loadingFaults);
        LinearLayout errorNetworkLayout = findViewById(R.id.lo_networkErrorFaults);
        LinearLayout errorInternalServerLayout = findViewById(R.id.lo_internalErrorFaults);
        noFaultLayout = findViewById(R.id.lo_noFault);

        // Start with the loading panel hidden and the no-fault panel shown; the network and server
        // error panels are looked up but keep whatever visibility the layout gives them.
        loadingFaultsLayout.setVisibility(View.GONE);
        noFaultLayout.setVisibility(View.VISIBLE);

        speedText = findViewById(R.id.acc_speed);

        exGbLayout = findViewById(R.id.lo_exGB);
        bonusGbLayout = findViewById(R.id.lo_bonusGB);
        freeGbLayout = findViewById(R.id.lo_freeGB);
        addonsLayout = findViewById(R.id.lo_Addons);
        pieChartLayout = findViewById(R.id.lo_piechart);
        dailyUsageButton = findViewById(R.id.btn_DailyUsage);

        // Before the first layout pass getWidth and getHeight return 0, and a measure spec of 0
        // means UNSPECIFIED, so this measures the layout's unconstrained natural height, which
        // sizes the cards below.
        pieChartLayout.measure(pieChartLayout.getWidth(), pieChartLayout.getHeight());
        int pieChartHeight = pieChartLayout.getMeasuredHeight();
        int j = pieChartLayout.getMeasuredHeight();
        ViewTreeObserver vto = pieChartLayout.getViewTreeObserver();
        // Real sizes are only known after layout, so a global layout listener is registered to get
        // a callback once the view tree has been laid out.
        vto.addOnGlobalLayoutListener(new BroadbandSummaryLayoutListener(this));

        // Assigned to both the static field and the private copy so that onResume can restore it
        // later.
        navigationHelper= ownNavigationHelper = new ToastHelper(this);

        backIcon=findViewById(R.id.iv_backAddAccount);
        titleText =findViewById(R.id.tv_title_header);

        ApiClient apiClient = new ApiClient(this, this);

        apiService = ApiClient.createRetrofit().create(APIInterface.class);

        speedItems = MainActivity.usageList;


        itemPicker = findViewById(R.id.item_picker);

        int displayHeight = DisplayUtils.getScreenHeight(this);
        int displayWidth = DisplayUtils.getScreenWidth(this);

        itemPicker.setOrientation(Orientation.HORIZONTAL);
        itemPicker.itemChangeListeners.add(this);
        // Cards are given the screen height minus the pie chart's measured height; for example, a
        // 1920 px screen with a 600 px chart gives 1320.
        itemPicker.setAdapter(new ShopCardAdapter(speedItems,this,DisplayUtils.getScreenHeight(this)-pieChartLayout.getMeasuredHeight()));

        ScaleAnimConfig itemTransformer = new ScaleAnimConfig();
        itemTransformer.maxScale = 0.8f;
        itemTransformer.minScale = 1f-0.8f;
        itemPicker.setItemTransformer(itemTransformer);

        topNavigation = findViewById(R.id.navigationTop);
        topNavigation.setOnNavigationItemSelectedListener(new BroadbandBottomNavListener(BroadbandSummaryActivity.this));
        bottomNavHelper = ownBottomNavHelper = new AlertDialogHelper(this);

        bottomNavigation = findViewById(R.id.navigationBottom);
        bottomNavigation.setOnNavigationItemSelectedListener(new BroadbandNavListener(BroadbandSummaryActivity.this));


        // The fixed prefix "Your speed is " is 14 characters, so the highlight starts at index 14,
        // where accountStatusKey begins, and ends at its length plus 15; a 6-character value gives
        // the range 14 to 21.
        String speedFormat = String.format("Your speed is " + AppConfig.accountStatusKey + " right now");
        SpannableString speedSpan = new SpannableString(speedFormat);
        ForegroundColorSpan fcsSpeed = new ForegroundColorSpan(getResources().getColor(R.color.colorPrimaryDark));
        // Highlight the speed value
        speedSpan.setSpan(fcsSpeed, 14, String.format(String.valueOf(AppConfig.accountStatusKey)).length()+15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        speedText.setText(speedSpan);
        speedText.setTypeface(null, Typeface.BOLD);

        String selectedTelNo = PrefsUtils.getString(this,"SELECTED_TELEPHONE_NUMBER","NA");
        titleText.setText(selectedTelNo);

        exGbLayout.setOnClickListener(new BroadbandSummaryExtraGbClickListener(this));
        bonusGbLayout.setOnClickListener(new BroadbandBonusGbClickListener(this));
        dailyUsageButton.setOnClickListener(new DailyUsageClickListener(this));
        addonsLayout.setOnClickListener(new BroadbandSummaryAddOnsClickListener(this));
        freeGbLayout.setOnClickListener(new FreeDataClickListener(this));
        backIcon.setOnClickListener(new BroadbandSummaryCloseListener(this));

    }



    @Override
    public void onResume() {
        super.onResume();
        // Looked up again because another instance's onDestroy may have set these statics to null,
        // or its onCreate may have pointed them at that instance's own views.
        topNavigation = findViewById(R.id.navigationTop);
        bottomNavigation = findViewById(R.id.navigationBottom);
        navigationHelper = ownNavigationHelper;
        bottomNavHelper = ownBottomNavHelper;
        // Marks the first item of both menus as selected each time the screen returns; the bottom
        // item is then made non-checkable.
        topNavigation.getMenu().getItem(0).setChecked(true);
        bottomNavigation.getMenu().getItem(0).setChecked(true);
        bottomNavigation.getMenu().getItem(0).setCheckable(false);
    }

    @Override
    protected void onDestroy() {
        // Clears the statics only while they still point at this activity's own top navigation
        // view, so destroying an older instance does not wipe fields a newer one has set since.
        if (topNavigation != null && topNavigation == findViewById(R.id.navigationTop)) {
            navigationHelper = null;
            bottomNavHelper = null;
            topNavigation = null;
            bottomNavigation = null;
        }
        super.onDestroy();
    }

    @Override
    public void onCurrentItemChanged(RecyclerView.ViewHolder viewHolder, int adapterPosition) {
        // The cast requires every holder from the picker to be a ShopCardViewHolder; any other
        // type throws ClassCastException.
        ShopCardAdapter.ShopCardViewHolder holder = (ShopCardAdapter.ShopCardViewHolder)viewHolder;
        onPageSelected(adapterPosition);
    }


    /**
     * Receives the adapter position of the picker's new current card, passed on from
     * onCurrentItemChanged.
     */
    public void onPageSelected(int position) {
    }

}
