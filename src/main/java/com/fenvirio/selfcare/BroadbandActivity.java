/*
 * Shows a broadband screen with a fixed pie chart and switches between loading, error and
 * main-body layouts. onCreate builds the chart with constant 70/30 slices, reads tel_no from the
 * intent and attaches listeners. Each onResume resets the screen to the loading state and then
 * calls updateLayoutVisibility, which picks the error or main layout from telNo alone.
 */
package com.fenvirio.selfcare;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.listeners.BroadbandCloseClickListener;
import app.listeners.BroadbandExtraGbClickListener;
import app.listeners.BroadbandViewSwitchListener;
import app.util.AppUtils;
import app.util.DisplayUtils;
import app.util.FontApplier;

import lecho.lib.hellocharts.model.PieChartData;
import lecho.lib.hellocharts.model.SliceValue;

import java.util.ArrayList;

import lecho.lib.hellocharts.view.PieChartView;

public class BroadbandActivity extends Activity {
    public LinearLayout loadingLayout, networkErrorLayout, internalErrorLayout, mainBodyLayout, extraGbLayout;
    public ImageView backButton;
    public PieChartView chart;
    /**
     * "NA" marks that no telephone number was supplied; updateLayoutVisibility checks for exactly
     * this value.
     */
    public String telNo = "NA";
    public TextView messageText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_broadband);
        DisplayUtils.applyNavigationBarColor(this);

        //status bar color change
        AppUtils.setStatusBarColor(getApplicationContext(), this);

        //init buttons
        backButton = findViewById(R.id.iv_backBroadband);

        //init layouts
        loadingLayout   = findViewById(R.id.lo_loadingBroadband);
        networkErrorLayout= findViewById(R.id.lo_networkErrorBroadband);
        internalErrorLayout= findViewById(R.id.lo_internalErrorFaults);
        mainBodyLayout = findViewById(R.id.lo_mainBodyBroadband);

        extraGbLayout = findViewById(R.id.lo_extarGB);
        LinearLayout addOnsLayout = findViewById(R.id.lo_addOns);
        LinearLayout bonusDataLayout = findViewById(R.id.lo_bonusData);
        LinearLayout freeDataLayout = findViewById(R.id.lo_freeData);

        messageText = findViewById(R.id.tv_internalErrorMsgBroadband);

        //pie chart init
        chart = findViewById(R.id.chart);
        ArrayList<SliceValue> values = new ArrayList<>();
        // The slice values and the "70%" centre text are constants in the code, not read from any
        // data.
        values.add(new SliceValue(70, getResources().getColor(R.color.colorPrimary)));
        values.add(new SliceValue(30, getResources().getColor(R.color.hint_text_color)));
        PieChartData data = new PieChartData(values);

        data.setHasCenterCircle(true);
        data.setCenterText1("70%");
        data.setCenterText1FontSize(32);
        data.setCenterText1Color(getResources().getColor(R.color.white));
        data.setCenterText2("Remaining");
        data.setCenterText2FontSize(14);
        data.setCenterText2Color(getResources().getColor(R.color.white));
        // A centre circle at 0.8 scale leaves the outer ring for the slices and room for the two
        // centre text lines.
        data.setCenterCircleScale(0.8f);
        chart.setPieChartData(data);



        backButton.setOnClickListener(new BroadbandCloseClickListener(this));

        //Get data information from previous activity
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // The "NA" default covers a missing key, and the else branch gives the same value when
            // there are no extras.
            telNo             = extras.getString("tel_no", "NA");
            String username             = extras.getString("username");
            String  dataBundle             = extras.getString("data_bundle");
        } else {
            telNo = "NA";
        }

        networkErrorLayout.setOnClickListener(new BroadbandViewSwitchListener(this));
        extraGbLayout.setOnClickListener(new BroadbandExtraGbClickListener(this));

        //change fonts
        ViewGroup content = this.findViewById(android.R.id.content);
        FontApplier fontApplier = new FontApplier(this.getAssets(), "Arimo-Regular.ttf");
        fontApplier.apply(content);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Every layout is reset to loading, and then updateLayoutVisibility runs in the same call,
        // so the loading view is replaced before onResume returns.
        internalErrorLayout.setVisibility(View.GONE);
        mainBodyLayout.setVisibility(View.GONE);
        networkErrorLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
        updateLayoutVisibility();
    }

    public void updateLayoutVisibility(){
        // With "NA", the internal-error layout shows the no-account message; any other value, even
        // an empty string, shows the main body.
        if (telNo.equals("NA")) {
            messageText.setText(this.getString(R.string.no_account_synced));
            loadingLayout.setVisibility(View.GONE);
            mainBodyLayout.setVisibility(View.GONE);
            networkErrorLayout.setVisibility(View.GONE);
            internalErrorLayout.setVisibility(View.VISIBLE);
        } else {
            loadingLayout.setVisibility(View.GONE);
            internalErrorLayout.setVisibility(View.GONE);
            networkErrorLayout.setVisibility(View.GONE);
            mainBodyLayout.setVisibility(View.VISIBLE);
        }
    }

}
