/*
 * Bottom navigation handler for FreeDataActivity. For each of the five page items it shows a
 * message through FreeDataActivity's static toastHelper instead of navigating. The constructor
 * argument is not kept; only the activity's static bottomNavigation and toastHelper are used, so
 * both must be set before a tap.
 */
package app.listeners;

import android.view.MenuItem;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.fenvirio.selfcare.FreeDataActivity;
import com.fenvirio.selfcare.R;

public class FreeDataNavigationListener implements BottomNavigationView.OnNavigationItemSelectedListener {
    public FreeDataNavigationListener(FreeDataActivity activity) {
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.page_1:
                // Only the first item is made checkable again before its message is shown.
                FreeDataActivity.bottomNavigation.getMenu().getItem(0).setCheckable(true);
                FreeDataActivity.toastHelper.showMessage("Smart Solutions", "ERROR");
                return true;
            case R.id.page_2:
                FreeDataActivity.toastHelper.showMessage("Hot Devices page", "ERROR");
                return true;
            case R.id.page_3:
                FreeDataActivity.toastHelper.showMessage("New Services page", "ERROR");
                return true;
            case R.id.page_4:
                FreeDataActivity.toastHelper.showMessage("e-Bill page", "ERROR");
                return true;
            case R.id.page_5:
                FreeDataActivity.toastHelper.showMessage("Complaints page", "ERROR");
                return true;
        }
        // Ids outside the five cases also return true, so any tapped item is treated as handled
        // and shown as selected.
        return true;
    }
}
