/*
 * Finishes the FaultActivity it was built with, which returns the user to the screen below it on
 * the back stack.
 */
package app.listeners;

import android.view.View;

import com.fenvirio.selfcare.FaultActivity;

public class FaultCloseListener implements View.OnClickListener {

    public final FaultActivity activity;

    public FaultCloseListener(FaultActivity a) {
        this.activity = a;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
