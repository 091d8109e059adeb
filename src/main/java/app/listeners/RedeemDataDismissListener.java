/*
 * Only dismisses the static RedeemDataActivity.dialogHelper dialog. The screen stays open, and the
 * constructor argument is ignored.
 */
package app.listeners;

import android.view.View;

import com.fenvirio.selfcare.RedeemDataActivity;

public class RedeemDataDismissListener implements View.OnClickListener {

    public RedeemDataDismissListener(RedeemDataActivity a) {
    }

    @Override
    public void onClick(View view) {
        RedeemDataActivity.dialogHelper.dismiss();
    }
}
