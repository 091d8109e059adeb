/*
 * Opens the terms-and-conditions screen, TNCactivityPDF, from the e-bill activity with an explicit
 * intent that carries no extras; the e-bill activity stays on the back stack.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.fenvirio.selfcare.EBillActivity;
import com.fenvirio.selfcare.TNCactivityPDF;

public class EBillTncClickListener implements View.OnClickListener {
    public final EBillActivity activity;

    public EBillTncClickListener(EBillActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, TNCactivityPDF.class);
        activity.startActivity(intent);
    }
}
