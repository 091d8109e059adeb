/*
 * Toggles the last-payment-date subsection on MainActivity. The activity's billsEnabled field
 * records whether the section is expanded: when true the body collapses with the slide-up
 * animation and the empty placeholder view is shown, otherwise it expands with slide-down and the
 * placeholder is hidden, and the field is flipped to match.
 */
package app.listeners;

import android.view.View;

import app.util.AppUtils;
import com.fenvirio.selfcare.MainActivity;

public class MainToggleListener implements View.OnClickListener {
    public final MainActivity activity;
    public MainToggleListener(MainActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        //LastPaymentDate - SubSection
        if (activity.billsEnabled) {
            AppUtils.collapseSection(activity.lastPaymentDateBody, activity.lastPaymentArrowImage, activity.slideUpAnimation);
            activity.billsEnabled = false;
            activity.lastPaymentDateEmptyView.setVisibility(View.VISIBLE);
        } else {
            AppUtils.expandSection(activity.lastPaymentDateBody, activity.lastPaymentArrowImage, activity.slideDownAnimation);
            activity.billsEnabled = true;
            activity.lastPaymentDateEmptyView.setVisibility(View.GONE);
        }
    }
}
