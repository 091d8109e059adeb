/*
 * Click handler on the broadband summary screen. It opens FreeDataActivity when
 * AppUtils.freeDataEnabled is set. Otherwise it shows a non-cancelable, OK-only message on the
 * static bottomNavHelper dialog saying the package does not allow free data.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import app.util.AppUtils;
import com.fenvirio.selfcare.BroadbandSummaryActivity;
import com.fenvirio.selfcare.FreeDataActivity;

public class FreeDataClickListener implements View.OnClickListener {

    private final BroadbandSummaryActivity activity;

    public FreeDataClickListener(BroadbandSummaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (AppUtils.freeDataEnabled) {
            Intent intent = new Intent(activity, FreeDataActivity.class);
            activity.startActivity(intent);

        } else {

            // The text, cancelable flag, OK listener and hidden negative button are set again on
            // every click. This keeps the shared static dialog a single-button message whatever
            // its earlier setup.
            BroadbandSummaryActivity.bottomNavHelper.positiveButton.setText("OK");
            BroadbandSummaryActivity.bottomNavHelper.dialog.setCancelable(false);
            BroadbandSummaryActivity.bottomNavHelper.showMessage("Insufficient permissions", "Please change the Acme package for Free Data.");
            BroadbandSummaryActivity.bottomNavHelper.positiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BroadbandSummaryActivity.bottomNavHelper.dismiss();
                }
            });
            BroadbandSummaryActivity.bottomNavHelper.negativeButton.setVisibility(View.GONE);
        }
    }
}
