/*
 * Lets the user pick an extra data pack from a grid of size tiles and shows the chosen size,
 * validity and price. onCreate preselects the 2GB pack at 500, highlights its tile and text, and
 * hands this activity to a separate listener for each tile and button. showPlan, highlightText and
 * highlightLayout are public helpers that rewrite the summary and recolour the tiles. A static
 * ToastHelper points at the newest instance's helper, and onDestroy clears it only if it still
 * belongs to this instance.
 */
package com.fenvirio.selfcare;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.common.LogUtils;
import app.util.AppUtils;
import app.util.FontApplier;
import app.util.DisplayUtils;
import app.dialog.ToastHelper;
import app.listeners.ExtraGBNoOpListener;
import app.listeners.ExtraGBCloseListener;
import app.listeners.ExtraGBSetupListener;
import app.listeners.ExtraGb2GbClickListener;
import app.listeners.ExtraGb5GbClickListener;
import app.listeners.ExtraGb6GbClickListener;
import app.listeners.ExtraGb7GbClickListener;
import app.listeners.ExtraGb8GbClickListener;
import app.listeners.ExtraGB9GbClick;
import app.listeners.ExtraGB10GbClick;
import app.listeners.ExtraGBClickListener;

public class ExtraGBActivity extends Activity {

    public ImageView backImage;
    public TextView selectedGbText,selectedValidDaysText,selectedPriceText,gb1Text,gb2Text,gb5Text,gb6Text,gb7Text,gb8Text,gb9Text,gb10Text,gb1PriceText,gb2PriceText,gb5PriceText;

    public Button changePlanButton,dailyUsageButton;

    public LinearLayout gb1Layout,gb2Layout,gb5Layout,gb6Layout,gb7Layout,gb8Layout,gb9Layout,gb10Layout;

    /**
     * selectedPlan and selectedPrice start at 2 and 500 to match the 2GB tile that onCreate
     * highlights.
     */
    public int selectedPlan;

    public int selectedPrice;

    /**
     * Static so other code can reach the current screen's helper; ownHelper lets onDestroy tell
     * whether it is still this instance's helper.
     */
    public static ToastHelper dataPlanHelper;

    private ToastHelper ownHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_extra_gb);

        DisplayUtils.applyNavigationBarColor(this);

        AppUtils.setStatusBarColor(getApplicationContext(),ExtraGBActivity.this);

        backImage = findViewById(R.id.iv_backExtraGB);
        selectedGbText = findViewById(R.id.tv_selectedGB);
        selectedValidDaysText = findViewById(R.id.tv_selectedGBValidDays);
        selectedPriceText = findViewById(R.id.tv_selectedGBPrice);

        gb1Text = findViewById(R.id.tv_1GB);
        gb2Text = findViewById(R.id.tv_2GB);
        gb5Text = findViewById(R.id.tv_5GB);
        gb6Text = findViewById(R.id.tv_6GB);
        gb7Text = findViewById(R.id.tv_7GB);
        gb8Text = findViewById(R.id.tv_8GB);
        gb9Text = findViewById(R.id.tv_9GB);
        gb10Text = findViewById(R.id.tv_10GB);
        gb1PriceText = findViewById(R.id.tv_1GBPrice);
        gb2PriceText = findViewById(R.id.tv_2GBPrice);
        gb5PriceText = findViewById(R.id.tv_5GBPrice);


        gb1Layout = findViewById(R.id.lo_1GB);
        gb2Layout = findViewById(R.id.lo_2GB);
        gb5Layout = findViewById(R.id.lo_5GB);
        gb6Layout = findViewById(R.id.lo_6GB);
        gb7Layout = findViewById(R.id.lo_7GB);
        gb8Layout = findViewById(R.id.lo_8GB);
        gb9Layout = findViewById(R.id.lo_9GB);
        gb10Layout = findViewById(R.id.lo_10GB);

        changePlanButton = findViewById(R.id.btn_changePlan);
        dailyUsageButton = findViewById(R.id.btn_dailyUsage);

        ownHelper = new ToastHelper(this);
        dataPlanHelper = ownHelper;


        // The initial selection must match the summary text and the highlighted tile set just
        // below, since no listener has run yet.
        selectedPlan = 2;
        selectedPrice = 500;

        gb2Layout.setBackgroundResource(R.drawable.data_selected_background);
        LogUtils.setTextColorRes(this, R.color.black, gb2Text);
        LogUtils.setTextColorRes(this, R.color.black, gb2PriceText);

        selectedGbText.setText("2GB");
        selectedValidDaysText.setText("(Valid for 30 Days)");
        selectedPriceText.setText("Rs. 500 + Tax");

        backImage.setOnClickListener(new ExtraGBCloseListener(this));

        gb1Layout.setOnClickListener(new ExtraGBSetupListener(this));
        gb2Layout.setOnClickListener(new ExtraGb2GbClickListener(this));
        gb5Layout.setOnClickListener(new ExtraGb5GbClickListener(this));
        gb6Layout.setOnClickListener(new ExtraGb6GbClickListener(this));
        gb7Layout.setOnClickListener(new ExtraGb7GbClickListener(this));
        gb8Layout.setOnClickListener(new ExtraGb8GbClickListener(this));
        gb9Layout.setOnClickListener(new ExtraGB9GbClick(this));
        gb10Layout.setOnClickListener(new ExtraGB10GbClick(this));

        changePlanButton.setOnClickListener(new ExtraGBClickListener(this));

        dailyUsageButton.setOnClickListener(new ExtraGBNoOpListener(this));
        // The font is applied to the whole content tree last, once every view above is in place.
        new FontApplier(getAssets(), "Arimo-Regular.ttf").applyFont((ViewGroup)findViewById(android.R.id.content));
    }

    /**
     * Shows daysNumber as given, so callers pass the full text, for example "(Valid for 30 Days)".
     * A price of 1000 shows as "Rs. 1000 + Tax".
     */
    public void showPlan(String dataSizeStr, String daysNumber, int priceValue)
    {
        selectedGbText.setText(dataSizeStr);
        selectedValidDaysText.setText(daysNumber);
        selectedPriceText.setText("Rs. "+priceValue+" + Tax");
    }

    /**
     * Every view is reset to white first, so the highlighted view ends black even when it is also
     * in the array.
     */
    public void highlightText(TextView[] textViews, TextView highlightTextView)
    {
        for (int i = 0; i < textViews.length; i++)
        {
            textViews[i].setTextColor(getResources().getColor(R.color.white));
        }

        LogUtils.setTextColorRes(this, R.color.black, highlightTextView);
    }

    /**
     * All tiles are reset before the chosen one is set, so the chosen background wins even if that
     * tile is in the array.
     */
    public void highlightLayout(LinearLayout[] layouts, LinearLayout highlightLayout)
    {
        for(int i = 0; i < layouts.length; i++)
        {
            layouts[i].setBackgroundResource(R.drawable.broadband_background);
        }

        highlightLayout.setBackgroundResource(R.drawable.data_selected_background);
    }

    @Override
    protected void onDestroy() {
        // An older instance destroyed after a newer one took the static slot leaves the newer
        // helper in place.
        if (dataPlanHelper == ownHelper) {
            dataPlanHelper = null;
        }
        ownHelper = null;
        super.onDestroy();
    }
}
