/*
 * Click handler that starts PayBillActivity from bill history, prefilled with the default mobile
 * number and amount held in static AppUtils fields and tagged with the pay-bill title as its
 * source.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import app.util.AppUtils;
import com.fenvirio.selfcare.BillHistoryActivity;
import com.fenvirio.selfcare.PayBillActivity;
import com.fenvirio.selfcare.R;

public class BillHistoryPayClickListener implements View.OnClickListener {

    public final BillHistoryActivity activity;

    public BillHistoryPayClickListener(BillHistoryActivity billHistoryActivity) {
        activity = billHistoryActivity;
    }

    @Override
    public void onClick(View view) {
        Intent payBillIntent = new Intent(activity, PayBillActivity.class);
        payBillIntent.putExtra("tel_no", AppUtils.defaultMobileNo);
        payBillIntent.putExtra("amount", AppUtils.defaultAmount);
        payBillIntent.putExtra("source", activity.getString(R.string.title_pay_bill));
        // Started for a result under request code 3000, the code a result handler must match to
        // recognise the return from payment.
        activity.startActivityForResult(payBillIntent, 3000);
    }

}
