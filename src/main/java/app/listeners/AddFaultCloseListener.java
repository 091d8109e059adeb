/*
 * Dismisses the static AddFaultActivity.faultDialog, then finishes the activity reached through
 * the FaultCreateTask holder, so the dialog is closed before its activity goes.
 */
package app.listeners;

import android.view.View;

import com.fenvirio.selfcare.AddFaultActivity;
import com.fenvirio.selfcare.AddFaultActivity.FaultCreateTask;

public class AddFaultCloseListener implements View.OnClickListener {

    public final FaultCreateTask holder;

    public AddFaultCloseListener(FaultCreateTask h) {
        this.holder = h;
    }

    @Override
    public void onClick(View view) {
        AddFaultActivity.faultDialog.dismiss();
        holder.activity.finish();
    }
}
