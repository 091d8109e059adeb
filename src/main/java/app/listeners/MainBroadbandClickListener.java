/*
 * Opens the broadband usage screen from MainActivity when the account has broadband active and
 * usage viewing is turned on app-wide. Otherwise it shows a non-cancelable dialog, saying the
 * package does not allow viewing data usage, whose OK button only dismisses it.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.fenvirio.selfcare.BroadbandFragmentActivity;
import com.fenvirio.selfcare.MainActivity;

import app.util.AppUtils;

public class MainBroadbandClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public MainBroadbandClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Both conditions must hold; AppUtils.usageEnabled is a static flag shared across the app,
        // not state of this activity.
        if (activity.broadbandActive && AppUtils.usageEnabled) {
            Intent intent = new Intent(activity, BroadbandFragmentActivity.class);
            // CLEAR_TOP removes any activities above an existing BroadbandFragmentActivity in the
            // task instead of stacking a second copy.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
            // Passing 0 for both animations makes the switch happen with no transition.
            activity.overridePendingTransition(0, 0);
        } else {
            MainActivity.serviceDialog.positiveButton.setText("OK");
            MainActivity.serviceDialog.dialog.setCancelable(false);
            MainActivity.serviceDialog.showMessage("Insufficient permissions", "Please change the Contoso package for view data usage.");
            MainActivity.serviceDialog.positiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MainActivity.serviceDialog.dismiss();
                }
            });
            // The negative button is hidden after the dialog is shown, so it is still hidden
            // before the user can act.
            MainActivity.serviceDialog.negativeButton.setVisibility(View.GONE);
        }
    }
}
