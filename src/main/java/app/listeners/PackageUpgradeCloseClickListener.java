/*
 * Click handler that closes the package upgrade list screen by finishing its activity, returning
 * to the screen that lies beneath it.
 */
package app.listeners;

import android.view.View;

import com.fenvirio.selfcare.PackageUpgradeListActivity;

public class PackageUpgradeCloseClickListener implements View.OnClickListener {
    private final PackageUpgradeListActivity activity;

    public PackageUpgradeCloseClickListener(PackageUpgradeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
