/*
 * Click handler on the main screen that opens the package upgrade list, but only when broadband is
 * active.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.fenvirio.selfcare.MainActivity;
import com.fenvirio.selfcare.PackageUpgradeListActivity;

public class MainUpgradeListener implements View.OnClickListener {

    public final MainActivity activity;

    public MainUpgradeListener(MainActivity activity)
    {
        this.activity = activity;
    }


    @Override
    public   void onClick(View view) {

        // When broadband is inactive the click does nothing.
        if (activity.broadbandActive) {
            Intent intent = new Intent(activity, PackageUpgradeListActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
            // Passing 0 for both animations starts the upgrade list with no transition animation.
            activity.overridePendingTransition(0, 0);


        }
    }
}
