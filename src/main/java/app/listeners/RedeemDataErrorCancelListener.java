/*
 * Click handler that only hides RedeemDataActivity's static dialogHelper; the activity argument is
 * discarded and the screen stays open.
 */
package app.listeners;

import android.view.View;

import com.fenvirio.selfcare.RedeemDataActivity;

public class RedeemDataErrorCancelListener implements View.OnClickListener{
    public RedeemDataErrorCancelListener(RedeemDataActivity redeemDataActivity) {
    }

    @Override
    public void onClick(View v) {
        RedeemDataActivity.dialogHelper.hide();
    }
}
