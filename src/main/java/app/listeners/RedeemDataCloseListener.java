/*
 * Dismisses the static RedeemDataActivity.dialogHelper dialog, then finishes the
 * RedeemDataActivity, so no dialog is left on a finished activity.
 */
package app.listeners;

import android.view.View;

import com.fenvirio.selfcare.RedeemDataActivity;

public class RedeemDataCloseListener implements View.OnClickListener {

    public final RedeemDataActivity activity;

    public RedeemDataCloseListener(RedeemDataActivity a) {
        this.activity = a;
    }

    @Override
    public void onClick(View view) {
        RedeemDataActivity.dialogHelper.dismiss();
        activity.finish();
    }
}
