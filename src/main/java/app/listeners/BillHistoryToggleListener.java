/*
 * Toggles BillHistoryActivity's bill details section between open and closed on each click, with
 * the activity's expanded flag as the only state. Each branch animates the body through AppUtils,
 * flips the flag and swaps the header and body backgrounds. It then shows either the closed-state
 * controls (pay button, closed header, total payable) or the open header in their place.
 */
package app.listeners;

import android.view.View;
import android.widget.LinearLayout;

import app.util.AppUtils;
import com.fenvirio.selfcare.BillHistoryActivity;
import com.fenvirio.selfcare.R;

public class BillHistoryToggleListener implements View.OnClickListener {
    public final BillHistoryActivity activity;

    public BillHistoryToggleListener(BillHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The params are copied from billOpenLayout's current ones, so its other layout values are
        // kept when only the weight is set.
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(activity.billOpenLayout.getLayoutParams());
        // expanded must match what is on screen; if another path changes it without animating, the
        // next click runs the wrong branch.
        if (activity.expanded) {
            AppUtils.collapseSection(activity.billDetailsBody, activity.billArrow, activity.slideUpAnimation);
            activity.expanded = false;

            activity.billDetailsHeader.setBackgroundResource(R.drawable.background_bill1_white);
            activity.billDetailsBody.setBackgroundResource(R.drawable.background_bill1_white);

            activity.payBillButton1.setVisibility(View.VISIBLE);
            // Both branches set the same weight of 44, so billOpenLayout ends at weight 44
            // whichever way the section toggles.
            linearParams.weight = 44;
            activity.billOpenLayout.setLayoutParams(linearParams);
            activity.billDetailsHeaderClosed.setVisibility(View.VISIBLE);
            activity.billDetailsHeaderOpen.setVisibility(View.GONE);
            activity.totalPayable.setVisibility(View.VISIBLE);
        } else {
            AppUtils.expandSection(activity.billDetailsBody, activity.billArrow, activity.slideDownAnimation);
            activity.expanded = true;

            activity.billDetailsHeader.setBackgroundResource(R.drawable.background_bill_header);
            activity.billDetailsBody.setBackgroundResource(R.drawable.background_bill_body);

            activity.payBillButton1.setVisibility(View.GONE);
            linearParams.weight = 44;
            activity.billOpenLayout.setLayoutParams(linearParams);
            activity.billDetailsHeaderClosed.setVisibility(View.GONE);
            activity.billDetailsHeaderOpen.setVisibility(View.VISIBLE);
            activity.totalPayable.setVisibility(View.GONE);
        }
    }
}
