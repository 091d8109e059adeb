/*
 * Close handler for the transfer data screen that finishes the screen and disables the exit
 * transition by passing zero animations.
 */
package app.listeners;

import android.view.View;

import com.fenvirio.selfcare.TransferDataActivity;

public class TransferDataCloseListener implements View.OnClickListener {

    public final TransferDataActivity activity;

    public TransferDataCloseListener(TransferDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
        activity.overridePendingTransition(0, 0);
    }
}
