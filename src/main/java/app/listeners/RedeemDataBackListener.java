package app.listeners;

import android.view.View;

import com.fenvirio.selfcare.RedeemDataActivity;

public class RedeemDataBackListener implements View.OnClickListener {

    public final RedeemDataActivity activity;

    public RedeemDataBackListener(RedeemDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Returns to the previous screen. The zero transition also removes the exit animation.
        activity.finish();
        activity.overridePendingTransition(0, 0);
    }
}
