/*
 * Closes ProtocoReportActivity on click by finishing the activity held by the listener.
 */
package app.listeners;

import android.view.View;

import com.fenvirio.selfcare.ProtocoReportActivity;

public class ProtocolReportCloseListener implements View.OnClickListener {
    public final ProtocoReportActivity activity;

    public ProtocolReportCloseListener(ProtocoReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
