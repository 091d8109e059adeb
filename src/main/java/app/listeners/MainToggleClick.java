/*
 * Toggles the last-bill section on the main screen. Each click either collapses or expands the
 * body with the matching arrow animation and flips the activity's registrationEnabled flag.
 * lastBillDateEmptyView is visible only while the body is collapsed.
 */
package app.listeners;

import android.view.View;

import app.util.AppUtils;
import com.fenvirio.selfcare.MainActivity;

public class MainToggleClick implements View.OnClickListener {

    private final MainActivity activity;

    public MainToggleClick(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Here registrationEnabled tracks whether the section is expanded: true means this click
        // collapses it, and false means it expands it.
        if (activity.registrationEnabled) {
            AppUtils.collapseSection(activity.lastBillDateBody, activity.lastBillArrowImage, activity.slideUpAnimation);
            activity.registrationEnabled = false;
            activity.lastBillDateEmptyView.setVisibility(View.VISIBLE);
        } else {
            AppUtils.expandSection(activity.lastBillDateBody, activity.lastBillArrowImage, activity.slideDownAnimation);
            activity.registrationEnabled = true;
            activity.lastBillDateEmptyView.setVisibility(View.GONE);
        }
    }
}
