/*
 * Bottom navigation handler for ExGBActivity. For each of the five page items it shows a message
 * through the activity's static toastHelper instead of navigating. It reads only ExGBActivity's
 * static fields, so the constructor argument is ignored and those statics must be set before any
 * tap.
 */
package app.listeners;

import android.view.MenuItem;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.fenvirio.selfcare.ExGBActivity;
import com.fenvirio.selfcare.R;

public class ExGBNavigationListener implements BottomNavigationView.OnNavigationItemSelectedListener {
    public ExGBNavigationListener(ExGBActivity activity) {
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.page_1:
                // Only the first item is made checkable again before its message is shown.
                ExGBActivity.bottomNavigation.getMenu().getItem(0).setCheckable(true);
                ExGBActivity.toastHelper.showMessage("Smart Solutions", "ERROR");
                return true;
            case R.id.page_2:
                ExGBActivity.toastHelper.showMessage("Hot Devices page", "ERROR");
                return true;
            case R.id.page_3:
                ExGBActivity.toastHelper.showMessage("New Services page", "ERROR");
                return true;
            case R.id.page_4:
                ExGBActivity.toastHelper.showMessage("e-Bill page", "ERROR");
                return true;
            case R.id.page_5:
                ExGBActivity.toastHelper.showMessage("Complaints page", "ERROR");
                return true;
        }
        // Unknown ids also return true, so every tap is reported as handled and Android marks the
        // tapped item as selected.
        return true;
    }
}
