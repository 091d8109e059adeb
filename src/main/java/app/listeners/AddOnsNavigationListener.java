/*
 * Handles bottom navigation taps on the add-ons screen by showing a message for each page through
 * the activity's static toast helper, without opening any screen. It reads static members of
 * AddOnsActivity, so they must be set before a tap arrives.
 */
package app.listeners;

import android.view.MenuItem;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.fenvirio.selfcare.AddOnsActivity;
import com.fenvirio.selfcare.R;

public class AddOnsNavigationListener implements BottomNavigationView.OnNavigationItemSelectedListener {
  /**
   * The activity argument is not kept; all state comes from static fields.
   */
  public AddOnsNavigationListener(AddOnsActivity addOnsActivity) {
  }

  @Override
  public boolean onNavigationItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case R.id.page_1: {
        // Only the first item is made checkable here.
        AddOnsActivity.bottomNavigation.getMenu().getItem(0).setCheckable(true);
        AddOnsActivity.toastHelper.showMessage("Smart Solutions", "ERROR");
        break;
      }
      case R.id.page_2: {
        AddOnsActivity.toastHelper.showMessage("Hot Devices page", "ERROR");
        break;
      }
      case R.id.page_3: {
        AddOnsActivity.toastHelper.showMessage("New Services page", "ERROR");
        break;
      }
      case R.id.page_4: {
        AddOnsActivity.toastHelper.showMessage("e-Bill page", "ERROR");
        break;
      }
      case R.id.page_5: {
        AddOnsActivity.toastHelper.showMessage("Complaints page", "ERROR");
        break;
      }
    }
    // Returning true marks the tapped item as selected, including ids that no case matches.
    return true;
  }
}
