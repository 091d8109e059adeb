/*
 * Handles bottom navigation taps on the more-services screen by showing a message for each page
 * through MoreServiceActivity's static toast helper, without opening any screen. Those static
 * members must be set before a tap arrives.
 */
package app.listeners;

import android.view.MenuItem;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.fenvirio.selfcare.MoreServiceActivity;
import com.fenvirio.selfcare.R;

public class MoreServiceNavigationListener implements BottomNavigationView.OnNavigationItemSelectedListener {
  /**
   * The activity argument is not kept; the handler reads only static fields.
   */
  public MoreServiceNavigationListener(MoreServiceActivity moreServiceActivity) {
  }

  @Override
  public boolean onNavigationItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case R.id.page_1: {
        // Only the first menu item is made checkable on this path.
        MoreServiceActivity.bottomNavigation.getMenu().getItem(0).setCheckable(true);
        MoreServiceActivity.toastHelper.showMessage("Smart Solutions", "ERROR");
        break;
      }
      case R.id.page_2: {
        MoreServiceActivity.toastHelper.showMessage("Hot Devices page", "ERROR");
        break;
      }
      case R.id.page_3: {
        MoreServiceActivity.toastHelper.showMessage("New Services page", "ERROR");
        break;
      }
      case R.id.page_4: {
        MoreServiceActivity.toastHelper.showMessage("e-Bill page", "ERROR");
        break;
      }
      case R.id.page_5: {
        MoreServiceActivity.toastHelper.showMessage("Complaints page", "ERROR");
        break;
      }
    }
    // Returning true marks the tapped item as selected, even for ids no case matches.
    return true;
  }
}
