/*
 * Cancels a logout from MainActivity. It rechecks the first drawer item, unchecks the first bottom
 * navigation item and refreshes the static logoutDialog, all through MainActivity's static fields.
 */
package app.listeners;

import android.view.View;

import com.fenvirio.selfcare.MainActivity;

public class MainLogoutCancelListener implements View.OnClickListener {
    public MainLogoutCancelListener(MainActivity activity) {
    }

    @Override
    public void onClick(View v) {
        MainActivity.navigationView.getMenu().getItem(0).setChecked(true);
        MainActivity.bottomNavigation.getMenu().getItem(0).setChecked(false);
        MainActivity.logoutDialog.refresh();
    }
}
