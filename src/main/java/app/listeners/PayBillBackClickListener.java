/*
 * Back handler on the pay-bill screen that starts MainActivity with a plain intent carrying no
 * extras; the pay-bill activity is not finished here.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.fenvirio.selfcare.MainActivity;
import com.fenvirio.selfcare.PayBillActivity;

public class PayBillBackClickListener implements View.OnClickListener {
    private final PayBillActivity activity;

    public PayBillBackClickListener(PayBillActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.activity, MainActivity.class);

        this.activity.startActivity(intent);
    }
}
