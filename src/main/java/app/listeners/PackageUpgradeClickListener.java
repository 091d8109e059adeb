/*
 * Click handler on the main screen that opens the package upgrade list only when the activity
 * reports broadband as active. Otherwise the tap does nothing and gives no feedback.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.fenvirio.selfcare.MainActivity;
import com.fenvirio.selfcare.PackageUpgradeListActivity;

public class PackageUpgradeClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public PackageUpgradeClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if(activity.broadbandActive) {
            Intent intent = new Intent(activity, PackageUpgradeListActivity.class);
            // Uses the same flags and zero animation as the broadband tile handler.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
            activity.overridePendingTransition(0, 0);
        }
    }
}
