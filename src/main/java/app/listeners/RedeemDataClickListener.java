/*
 * Dismisses the static RedeemDataActivity dialog helper and then finishes the redeem screen when
 * clicked.
 */
package app.listeners;

import android.view.View;

import com.fenvirio.selfcare.RedeemDataActivity;

public class RedeemDataClickListener implements View.OnClickListener {

    public final RedeemDataActivity redeemScreen;

    public RedeemDataClickListener(RedeemDataActivity gdl){
        redeemScreen = gdl;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before the activity finishes.
        RedeemDataActivity.dialogHelper.dismiss();
        redeemScreen.finish();
    }
}
