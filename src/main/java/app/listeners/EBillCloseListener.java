/*
 * Finishes the EBillActivity it was built with, which returns the user to the screen below it on
 * the back stack.
 */
package app.listeners;

import android.view.View;

import com.fenvirio.selfcare.EBillActivity;

public class EBillCloseListener implements View.OnClickListener {

    public final EBillActivity activity;

    public EBillCloseListener(EBillActivity a) {
        this.activity = a;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
