/*
 * Starts PayBillActivity from MainActivity for a result, passing the default number, amount and a
 * source title. It does this only while the account spinner is enabled.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import app.util.AppUtils;
import com.fenvirio.selfcare.MainActivity;
import com.fenvirio.selfcare.PayBillActivity;
import com.fenvirio.selfcare.R;

public class PayBillClickListener2 implements View.OnClickListener {
    public final MainActivity activity;

    public PayBillClickListener2(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // While accountSpinner is disabled the click does nothing.
        if (activity.accountSpinner.isEnabled()) {
            Intent intent = new Intent(activity, PayBillActivity.class);
            intent.putExtra("tel_no", AppUtils.defaultMobileNo);
            intent.putExtra("amount", AppUtils.defaultAmount);
            intent.putExtra("source", activity.getString(R.string.title_pay_bill));
            // Request code 3000 identifies this launch when MainActivity gets the result. The
            // number and amount come from AppUtils statics, not from the spinner.
            activity.startActivityForResult(intent, 3000);
        }
    }
}
