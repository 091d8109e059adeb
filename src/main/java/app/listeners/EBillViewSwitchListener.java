/*
 * Retry handler for the e-bill screen. It hides both error layouts and the main body, shows the
 * loading layout, and only then reloads the e-bill status, so the loading state is visible during
 * the reload.
 */
package app.listeners;

import android.view.View;

import com.fenvirio.selfcare.EBillActivity;

public class EBillViewSwitchListener implements View.OnClickListener {

    public final EBillActivity activity;

    public EBillViewSwitchListener(EBillActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.internalErrorLayout.setVisibility(View.GONE);
        this.activity.networkErrorLayout.setVisibility(View.GONE);
        this.activity.mainBodyLayout.setVisibility(View.GONE);
        this.activity.loadingLayout.setVisibility(View.VISIBLE);
        this.activity.loadEbillStatus();
    }
}
