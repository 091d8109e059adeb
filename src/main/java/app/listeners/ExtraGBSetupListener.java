/*
 * Selects the 1GB extra-data plan when clicked. It passes the other plan layouts and texts to the
 * activity's highlight helpers, with the 1GB ones as the chosen item. It then recolors price
 * texts, shows the plan summary and records the choice in the activity's selection fields.
 */
package app.listeners;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.common.LogUtils;
import com.fenvirio.selfcare.ExtraGBActivity;
import com.fenvirio.selfcare.R;

public class ExtraGBSetupListener implements View.OnClickListener {

    public final ExtraGBActivity activity;

    public ExtraGBSetupListener(ExtraGBActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // There are seven entries, the plans with layouts 2 and 5 through 10 in that order; the
        // chosen 1GB layout is passed separately.
        LinearLayout[] layouts = new LinearLayout[7];
        ExtraGBActivity extraGBActivity = this.activity;
        layouts[0] = extraGBActivity.gb2Layout;
        layouts[1] = extraGBActivity.gb5Layout;
        layouts[2] = extraGBActivity.gb6Layout;
        layouts[3] = extraGBActivity.gb7Layout;
        layouts[4] = extraGBActivity.gb8Layout;
        layouts[5] = extraGBActivity.gb9Layout;
        layouts[6] = extraGBActivity.gb10Layout;
        this.activity.highlightLayout(layouts, this.activity.gb1Layout);
        TextView[] views = new TextView[7];
        extraGBActivity = this.activity;
        views[0] = extraGBActivity.gb2Text;
        views[1] = extraGBActivity.gb5Text;
        views[2] = extraGBActivity.gb6Text;
        views[3] = extraGBActivity.gb7Text;
        views[4] = extraGBActivity.gb8Text;
        views[5] = extraGBActivity.gb9Text;
        views[6] = extraGBActivity.gb10Text;
        extraGBActivity.highlightText(views, this.activity.gb1Text);
        extraGBActivity = this.activity;
        // The chosen plan's price turns black, while the 2 and 5 price texts turn white.
        LogUtils.setTextColor(extraGBActivity, com.fenvirio.selfcare.R.color.black, extraGBActivity.gb1PriceText);
        extraGBActivity = this.activity;
        LogUtils.setTextColor(extraGBActivity, com.fenvirio.selfcare.R.color.white, extraGBActivity.gb2PriceText);
        extraGBActivity = this.activity;
        LogUtils.setTextColor(extraGBActivity, com.fenvirio.selfcare.R.color.white, extraGBActivity.gb5PriceText);
        this.activity.showPlan("1GB", "(Valid for 30 Days)", 250);
        // selectedPlan 1 and selectedPrice 250 mirror the figures passed to showPlan just above,
        // so a price change must be made in both places.
        this.activity.selectedPlan = 1;
        this.activity.selectedPrice = 250;
    }
}
