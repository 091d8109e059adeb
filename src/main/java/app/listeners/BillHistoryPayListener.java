/*
 * Opens the pay-bill screen from bill history, prefilled with the shared default number and amount
 * from AppUtils and a source label from the pay-bill title string.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import app.util.AppUtils;
import com.fenvirio.selfcare.BillHistoryActivity;
import com.fenvirio.selfcare.PayBillActivity;
import com.fenvirio.selfcare.R;

public class BillHistoryPayListener implements View.OnClickListener {
    private final BillHistoryActivity activity;

    public BillHistoryPayListener(BillHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, PayBillActivity.class);
        intent.putExtra("tel_no", AppUtils.defaultMobileNo);
        intent.putExtra("amount", AppUtils.defaultAmount);
        intent.putExtra("source", activity.getString(R.string.title_pay_bill));
        // The result returns to the bill-history activity under request code 3000.
        activity.startActivityForResult(intent, 3000);
    }
}
