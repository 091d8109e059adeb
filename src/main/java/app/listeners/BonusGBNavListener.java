/*
 * Handles bottom-navigation taps on the bonus data screen by showing a message that names the
 * tapped page through the static toast helper; no screen is opened. The method returns true for
 * every item, so the tapped item is shown as selected.
 */
package app.listeners;

import android.view.MenuItem;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.fenvirio.selfcare.BonusGBActivity;
import com.fenvirio.selfcare.R;

public class BonusGBNavListener implements BottomNavigationView.OnNavigationItemSelectedListener {

    public BonusGBNavListener(BonusGBActivity activity) {
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            case R.id.page_1:
                // The first item is made checkable here, before its message is shown.
                BonusGBActivity.bottomNavigation.getMenu().getItem(0).setCheckable(true);
                BonusGBActivity.toastHelper.showMessage("Smart Solutions", "ERROR");
                break;
            case R.id.page_2:
                BonusGBActivity.toastHelper.showMessage("Hot Devices page", "ERROR");
                break;
            case R.id.page_3:
                BonusGBActivity.toastHelper.showMessage("New Services page", "ERROR");
                break;
            case R.id.page_4:
                BonusGBActivity.toastHelper.showMessage("e-Bill page", "ERROR");
                break;
            case R.id.page_5:
                BonusGBActivity.toastHelper.showMessage("Complaints page", "ERROR");
        }

        return true;
    }
}
