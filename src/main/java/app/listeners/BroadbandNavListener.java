/*
 * Handles bottom-navigation taps on the broadband summary screen. Each of the five pages shows its
 * page title with the "ERROR" style through the activity's static navigationHelper. The activity
 * passed to the constructor is not kept.
 */
package app.listeners;

import android.view.MenuItem;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.fenvirio.selfcare.BroadbandSummaryActivity;
import com.fenvirio.selfcare.R;

public class BroadbandNavListener implements BottomNavigationView.OnNavigationItemSelectedListener {
    public BroadbandNavListener(BroadbandSummaryActivity activity) {
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.page_1:
                // Only the first page also makes its menu item checkable before the message is
                // shown.
                BroadbandSummaryActivity.bottomNavigation.getMenu().getItem(0).setCheckable(true);
                BroadbandSummaryActivity.navigationHelper.show("Smart Solutions", "ERROR");
                break;
            case R.id.page_2:
                BroadbandSummaryActivity.navigationHelper.show("Hot Devices page", "ERROR");
                break;
            case R.id.page_3:
                BroadbandSummaryActivity.navigationHelper.show("New Services page", "ERROR");
                break;
            case R.id.page_4:
                BroadbandSummaryActivity.navigationHelper.show("e-Bill page", "ERROR");
                break;
            case R.id.page_5:
                BroadbandSummaryActivity.navigationHelper.show("Complaints page", "ERROR");
                break;
        }
        // Every item returns true, including ids outside the five pages that match no case, so the
        // tapped item is displayed as selected.
        return true;
    }
}
