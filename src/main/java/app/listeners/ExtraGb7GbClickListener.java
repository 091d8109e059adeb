/*
 * Selects the 7GB extra-data plan on ExtraGBActivity. It highlights the 7GB tile and text against
 * seven other tiles, resets three price labels to white, shows the plan summary and records the
 * choice in the activity's fields.
 */
package app.listeners;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvirio.selfcare.ExtraGBActivity;
import com.fenvirio.selfcare.R;

public class ExtraGb7GbClickListener implements View.OnClickListener {
    public final ExtraGBActivity activity;

    public ExtraGb7GbClickListener(ExtraGBActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.highlightLayout(
                new LinearLayout[]{activity.gb1Layout, activity.gb2Layout, activity.gb5Layout, activity.gb6Layout,
                        activity.gb8Layout, activity.gb9Layout, activity.gb10Layout},
                activity.gb7Layout
        );
        activity.highlightText(
                new TextView[]{activity.gb1Text, activity.gb2Text, activity.gb5Text, activity.gb6Text,
                        activity.gb8Text, activity.gb9Text, activity.gb10Text},
                activity.gb7Text
        );
        // Only gb1PriceText, gb2PriceText and gb5PriceText are reset to white; any other price
        // label keeps its current colour.
        activity.gb1PriceText.setTextColor(activity.getResources().getColor(R.color.white));
        activity.gb2PriceText.setTextColor(activity.getResources().getColor(R.color.white));
        activity.gb5PriceText.setTextColor(activity.getResources().getColor(R.color.white));
        activity.showPlan("7GB", "(Valid for 30 Days)", 1150);
        // selectedPlan 7 and selectedPrice 1150 repeat the values given to showPlan, so the shown
        // summary and the stored choice agree.
        activity.selectedPlan = 7;
        activity.selectedPrice = 1150;
    }
}
