/*
 * Click handler for the extra-GB screen that shows the selected plan and its price, one per line,
 * in the static dataPlanHelper dialog with the "SUCCESS" style.
 */
package app.listeners;

import android.view.View;

import com.fenvirio.selfcare.ExtraGBActivity;

public class ExtraGBClickListener implements View.OnClickListener {
    private final ExtraGBActivity activity;

    public ExtraGBClickListener(ExtraGBActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ExtraGBActivity.dataPlanHelper.show(this.activity.selectedPlan + "\n" + this.activity.selectedPrice, "SUCCESS");
    }
}
