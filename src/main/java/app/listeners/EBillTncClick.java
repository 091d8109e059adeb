/*
 * Opens the terms and conditions screen, TNCactivityPDF, from the e-bill activity on click with a
 * plain intent. The e-bill activity is not finished.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.fenvirio.selfcare.EBillActivity;
import com.fenvirio.selfcare.TNCactivityPDF;

public class EBillTncClick implements View.OnClickListener {

    private final EBillActivity activity;

    public EBillTncClick(EBillActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(activity, TNCactivityPDF.class);
        activity.startActivity(i);
    }
}
