package app.listeners;

import android.view.View;

import com.fenvirio.selfcare.BonusGBActivity;

/**
 * Dismisses the shared static alertHelper dialog before finishing the activity that shows it.
 */
public class BonusGBCloseListener implements View.OnClickListener {

    public final BonusGBActivity activity;

    public BonusGBCloseListener(BonusGBActivity a) {
        this.activity = a;
    }

    @Override
    public void onClick(View view) {
        BonusGBActivity.alertHelper.dismiss();
        activity.finish();
    }
}
