/*
 * Handles a tap on a daily card's View Report link. When AppUtils.protocolReportEnabled is set, it
 * opens the protocol report for the card's name, unless the usage text contains "0.0", in which
 * case it shows an error toast. Otherwise a non-cancelable dialog offers to open
 * BroadbandFragmentActivity. All UI goes through DailyCardAdapter's static context and helpers.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import com.fenvirio.selfcare.BroadbandFragmentActivity;
import com.fenvirio.selfcare.ProtocoReportActivity;

import app.model.PackageDetail;
import app.util.AppUtils;

public class ReportClickListener implements View.OnClickListener {
    public final PackageDetail report;

    public ReportClickListener(DailyCardAdapter dailyCardAdapter, PackageDetail report) {
        this.report = report;
    }

    @Override
    public void onClick(View view) {
        if (AppUtils.protocolReportEnabled) {
            if (report.unit.contains("0.0")) {
                DailyCardAdapter.prefsHelper.showStatusToast("The requested content is not available!", "ERROR");
            } else {
                Intent intent = new Intent(DailyCardAdapter.appContext, ProtocoReportActivity.class);
                // The report is keyed by report.name under the extra "Date".
                intent.putExtra("Date", report.name);
                DailyCardAdapter.appContext.startActivity(intent);
            }
        } else {
            // Button labels and cancel behaviour are set before show, and click handlers after it,
            // on the shared dialog helper; each click replaces the previous handlers.
            DailyCardAdapter.alertHelper.okButton.setText("OK"); // Set the text for the OK button
            DailyCardAdapter.alertHelper.cancelButton.setText("CANCEL"); // Set the text for the CANCEL button
            DailyCardAdapter.alertHelper.dialog.setCancelable(false);
            DailyCardAdapter.alertHelper.show("Notice", "Enable the Detailed reports");
            DailyCardAdapter.alertHelper.okButton.setOnClickListener(v -> {
                // The dialog is dismissed before the new activity starts.
                DailyCardAdapter.alertHelper.dismiss();
                Intent intent = new Intent(DailyCardAdapter.appContext, BroadbandFragmentActivity.class);
                intent.putExtra("from", "daily usage");
                DailyCardAdapter.appContext.startActivity(intent);
            });
            DailyCardAdapter.alertHelper.cancelButton.setOnClickListener(v -> {
                DailyCardAdapter.alertHelper.dismiss();
            });
        }
    }
}
