/*
 * Reloads the upgrade packages on click. The internal-error, network-error and content layouts are
 * hidden and the loading layout is shown before loadUpgradePackages runs, so only the loading
 * state is visible while the request is in progress.
 */
package app.listeners;

import android.view.View;

import com.fenvirio.selfcare.PackageUpgradeListActivity;

public class PackageUpgradeTabClick implements View.OnClickListener {

    private final PackageUpgradeListActivity activity;

    public PackageUpgradeTabClick(PackageUpgradeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.internalErrorLayout.setVisibility(View.GONE);
        activity.networkErrorLayout.setVisibility(View.GONE);
        activity.noFaultLayout.setVisibility(View.GONE);
        activity.loadingLayout.setVisibility(View.VISIBLE);
        activity.loadUpgradePackages();
    }
}
