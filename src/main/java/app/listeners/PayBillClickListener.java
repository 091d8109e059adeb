/*
 * Click handler on the main screen that opens PayBillActivity for a result with request code 3000.
 * It passes AppUtils' default mobile number and amount, plus the pay bill title string, as the
 * "tel_no", "amount" and "source" extras.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import app.util.AppUtils;
import com.fenvirio.selfcare.MainActivity;
import com.fenvirio.selfcare.PayBillActivity;
import com.fenvirio.selfcare.R;

public class PayBillClickListener implements View.OnClickListener {

    private final MainActivity activity;

    public PayBillClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Clicks do nothing while the account spinner is disabled.
        if (activity.accountSpinner.isEnabled()) {
            Intent intent = new Intent(activity, PayBillActivity.class);
            intent.putExtra("tel_no", AppUtils.defaultMobileNo);
            intent.putExtra("amount", AppUtils.defaultAmount);
            intent.putExtra("source", activity.getString(R.string.title_pay_bill));
            activity.startActivityForResult(intent, 3000);
        }
    }

}
