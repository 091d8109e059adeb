/*
 * Delegates each click to FaultActivity.openAddFault and keeps no state of its own beyond the
 * activity reference.
 */
package app.listeners;

import android.view.View;

import com.fenvirio.selfcare.FaultActivity;

public class FaultRetryListener implements View.OnClickListener {

    public final FaultActivity activity;

    public FaultRetryListener(FaultActivity a) {
        this.activity = a;
    }

    @Override
    public void onClick(View view) {
        activity.openAddFault();
    }
}
