/*
 * Click handler that forwards the submit tap to PayBillActivity.submitBill, leaving all the
 * submission work to that method.
 */
package app.listeners;

import android.view.View;

import com.fenvirio.selfcare.PayBillActivity;

public class PayBillSubmitClickListener implements View.OnClickListener {

    public final PayBillActivity activity;

    public PayBillSubmitClickListener(PayBillActivity payBillActivity) {
        activity = payBillActivity;
    }

    @Override
    public void onClick(View view) {
        activity.submitBill();
    }

}
