/*
 * Finishes the bill payment activity when the close view is clicked, ending that screen with
 * nothing saved.
 */
package app.listeners;

import android.view.View;

import com.fenvirio.selfcare.PayBillActivity;

public class PayBillCloseListener implements View.OnClickListener {

    public final PayBillActivity activity;

    public PayBillCloseListener(PayBillActivity payBillActivity) {
        this.activity = payBillActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
