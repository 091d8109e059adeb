/*
 * Goes to the home screen by starting MainActivity with a plain intent that sets no flags;
 * PackageUpgradeListActivity is not finished and stays beneath it.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.fenvirio.selfcare.MainActivity;
import com.fenvirio.selfcare.PackageUpgradeListActivity;

public class PackageUpgradeHomeClickListener implements View.OnClickListener {
    public final PackageUpgradeListActivity activity;

    public PackageUpgradeHomeClickListener(PackageUpgradeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
    }
}
