/*
 * Passes clicks to the e-bill screen's validateAndCheckEmail, so checking the entered email is
 * left to the activity.
 */
package app.listeners;

import android.view.View;

import com.fenvirio.selfcare.EBillActivity;

public class EBillLoadListener implements View.OnClickListener {

    public final EBillActivity activity;

    public EBillLoadListener(EBillActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.validateAndCheckEmail();
    }
}
