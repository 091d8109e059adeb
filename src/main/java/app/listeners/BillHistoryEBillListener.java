/*
 * Opens the e-bill screen from bill history. It passes the shared default mobile number and e-mail
 * from AppUtils, along with the activity's username and data bundle, as intent extras.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import app.util.AppUtils;
import com.fenvirio.selfcare.BillHistoryActivity;
import com.fenvirio.selfcare.EBillActivity;

public class BillHistoryEBillListener implements View.OnClickListener {
    public final BillHistoryActivity activity;

    public BillHistoryEBillListener(BillHistoryActivity billHistoryActivity) {
        this.activity = billHistoryActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.activity, EBillActivity.class);
        intent.putExtra("tel_no", AppUtils.defaultMobileNo);
        // The "acc_no" extra carries the default e-mail value, so the e-bill screen reads the
        // e-mail under that key.
        intent.putExtra("acc_no", AppUtils.defaultEmail);
        intent.putExtra("username", this.activity.username);
        intent.putExtra("data_bundle", this.activity.dataBundle);
        this.activity.startActivity(intent);
    }
}
