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
        this.activity.internalErrorLayout.setVisibility(8);
        this.activity.networkErrorLayout.setVisibility(8);
        this.activity.mainBodyLayout.setVisibility(8);
        this.activity.loadingLayout.setVisibility(0);
        this.activity.loadEbillStatus();
    }
}
