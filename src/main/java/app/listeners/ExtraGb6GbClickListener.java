/*
 * Selects the 6GB plan on the extra-GB screen: it highlights that plan's layout and text against
 * the other plan options, shows its summary and records the plan size and price on the activity.
 */
package app.listeners;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.common.LogUtils;
import com.fenvirio.selfcare.ExtraGBActivity;
import com.fenvirio.selfcare.R;

public class ExtraGb6GbClickListener implements View.OnClickListener {
    public final ExtraGBActivity activity;

    public ExtraGb6GbClickListener(ExtraGBActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.highlightLayout(new LinearLayout[]{activity.gb1Layout, activity.gb2Layout, activity.gb5Layout, activity.gb7Layout, activity.gb8Layout, activity.gb9Layout, activity.gb10Layout}, activity.gb6Layout);
        activity.highlightText(new TextView[]{activity.gb1Text, activity.gb2Text, activity.gb5Text, activity.gb7Text, activity.gb8Text, activity.gb9Text, activity.gb10Text}, activity.gb6Text);
        LogUtils.setTextColor(activity, R.color.white, activity.gb1PriceText);
        LogUtils.setTextColor(activity, R.color.white, activity.gb2PriceText);
        LogUtils.setTextColor(activity, R.color.white, activity.gb5PriceText);
        // The price 950 is passed to showPlan and also stored in selectedPrice, so both must
        // change together; selectedPlan holds 6, the GB count.
        activity.showPlan("6GB", "(Valid for 30 Days)", 950);
        activity.selectedPlan = 6;
        activity.selectedPrice = 950;
    }
}
