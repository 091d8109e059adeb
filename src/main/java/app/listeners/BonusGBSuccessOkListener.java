/*
 * Handles the OK button of a success dialog by dismissing the dialog the activity holds
 * statically, then closing that activity.
 */
package app.listeners;

import android.view.View;

import com.fenvirio.selfcare.BonusGBActivity;

public class BonusGBSuccessOkListener implements View.OnClickListener {

    public final BonusGBActivity activity;

    public BonusGBSuccessOkListener(BonusGBActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        BonusGBActivity.alertHelper.dismiss();
        activity.finish();
    }
}
