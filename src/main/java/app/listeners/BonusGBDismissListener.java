/*
 * Dismisses the static BonusGBActivity.alertHelper dialog and leaves the activity open. The
 * constructor argument is not kept.
 */
package app.listeners;

import android.view.View;

import com.fenvirio.selfcare.BonusGBActivity;

public class BonusGBDismissListener implements View.OnClickListener {

    public BonusGBDismissListener(BonusGBActivity a) {
    }

    @Override
    public void onClick(View view) {
        BonusGBActivity.alertHelper.dismiss();
    }
}
