/*
 * Click handler on the main screen's broadband tile. When the activity reports broadband as active
 * and the static flag AppUtils.usageEnabled is true, it opens the broadband screen without
 * animation. Otherwise it reuses the main screen's shared service dialog as a one-button notice
 * that cannot be cancelled.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import app.util.AppUtils;
import com.fenvirio.selfcare.BroadbandFragmentActivity;
import com.fenvirio.selfcare.MainActivity;

public class MainBroadbandClickListener2 implements View.OnClickListener {

    public final MainActivity activity;

    public MainBroadbandClickListener2(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Both conditions must hold, and if either is false the tap falls through to the notice.
        if (activity.broadbandActive && AppUtils.usageEnabled) {
            Intent intent = new Intent(activity, BroadbandFragmentActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
            activity.overridePendingTransition(0, 0);
        } else {
            MainActivity.serviceDialog.positiveButton.setText("OK");
            MainActivity.serviceDialog.dialog.setCancelable(false);
            MainActivity.serviceDialog.showMessage("Insufficient permissions", "Please change the SLT package for view data usage.");
            MainActivity.serviceDialog.positiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MainActivity.serviceDialog.dismiss();
                }
            });
            // The negative button is hidden so only OK remains, and that button's listener just
            // dismisses the dialog.
            MainActivity.serviceDialog.negativeButton.setVisibility(View.GONE);
        }
    }
}
