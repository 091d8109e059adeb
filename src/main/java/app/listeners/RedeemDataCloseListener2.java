package app.listeners;

import android.view.View;

import com.fenvirio.selfcare.RedeemDataActivity;

public class RedeemDataCloseListener2 implements View.OnClickListener{
    public RedeemDataCloseListener2(RedeemDataActivity redeemDataActivity) {
    }

    @Override
    public void onClick(View v) {
        // Only hides the static dialog. The activity passed to the constructor is not kept.
        RedeemDataActivity.dialogHelper.hide();
    }
}
