/*
 * Click handler that starts MainActivity from the held ProtocoReportActivity. The report screen is
 * not finished, so it stays on the back stack beneath the main screen.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.fenvirio.selfcare.MainActivity;
import com.fenvirio.selfcare.ProtocoReportActivity;

public class ProtocolReportHomeClickListener implements View.OnClickListener {

    private final ProtocoReportActivity activity;

    public ProtocolReportHomeClickListener(ProtocoReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
    }
}
