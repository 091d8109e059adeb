/*
 * Selects the 10GB extra-data plan on the extra GB screen. It highlights the 10GB tile and text
 * against the seven other tiles and sets three price labels to white. It then shows the plan
 * summary and records the choice in the activity's selectedPlan and selectedPrice fields, which
 * later steps read.
 */
package app.listeners;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvirio.selfcare.ExtraGBActivity;
import com.fenvirio.selfcare.R;

import app.common.LogUtils;

public class ExtraGB10GbClick implements View.OnClickListener {

    private final ExtraGBActivity activity;

    public ExtraGB10GbClick(ExtraGBActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.highlightLayout(new LinearLayout[]{activity.gb1Layout, activity.gb2Layout, activity.gb5Layout, activity.gb6Layout, activity.gb7Layout, activity.gb8Layout, activity.gb9Layout}, activity.gb10Layout);
        activity.highlightText(new TextView[]{activity.gb1Text, activity.gb2Text, activity.gb5Text, activity.gb6Text, activity.gb7Text, activity.gb8Text, activity.gb9Text}, activity.gb10Text);
        LogUtils.setTextColor(activity, R.color.white, activity.gb1PriceText);
        LogUtils.setTextColor(activity, R.color.white, activity.gb2PriceText);
        LogUtils.setTextColor(activity, R.color.white, activity.gb5PriceText);
        // The 1750 passed to showPlan is the same value stored in selectedPrice below, so the
        // shown and recorded prices agree. Change them together, along with the 10 in
        // selectedPlan.
        activity.showPlan("10GB", "(Valid for 30 Days)", 1750);
        activity.selectedPlan = 10;
        activity.selectedPrice = 1750;
    }
}
