/*
 * Selects the 5GB extra-data plan on the purchase screen. It highlights that tile's layout and
 * text against the other tiles, recolors the price labels, shows the plan summary and records the
 * chosen size and price on the activity.
 */
package app.listeners;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvirio.selfcare.ExtraGBActivity;
import com.fenvirio.selfcare.R;
import app.common.LogUtils;

public class ExtraGb5GbClickListener implements View.OnClickListener {
  public final ExtraGBActivity activity;

  public ExtraGb5GbClickListener(ExtraGBActivity activity) {
    this.activity = activity;
  }

  public void onClick(View arg0) {
    activity.highlightLayout(
        new LinearLayout[]{activity.gb1Layout, activity.gb2Layout, activity.gb6Layout,
            activity.gb7Layout, activity.gb8Layout, activity.gb9Layout, activity.gb10Layout},
        activity.gb5Layout);
    activity.highlightText(
        new TextView[]{activity.gb1Text, activity.gb2Text, activity.gb6Text, activity.gb7Text,
            activity.gb8Text, activity.gb9Text, activity.gb10Text}, activity.gb5Text);
    // Of the price labels, only 1GB, 2GB and 5GB are touched here: 5GB turns black and the other
    // two turn white.
    LogUtils.applyTextColor(activity, R.color.white, activity.gb1PriceText);
    LogUtils.applyTextColor(activity, R.color.white, activity.gb2PriceText);
    LogUtils.applyTextColor(activity, R.color.black, activity.gb5PriceText);

    activity.showPlan("5GB", "(Valid for 30 Days)", 750);
    // The plan size (5) and price (750) must match the values passed to showPlan just above,
    // because they are kept separately.
    activity.selectedPlan = 5;
    activity.selectedPrice = 750;
  }
}
