/*
 * Switches the broadband screen between its bottom-navigation pages. Each selection reads the
 * selected telephone number from preferences, writes a page title into the activity's shared title
 * field, shows it in headerText and swaps in a new fragment through showFragment. The page_4 entry
 * shows only a notice dialog and re-displays the current title.
 */
package app.listeners;

import storage.PrefsUtils;
import android.view.MenuItem;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.fenvirio.selfcare.BroadbandFragmentActivity;
import com.fenvirio.selfcare.R;
import app.dashboard.BroadbandSummaryFragment;
import app.dashboard.GiftDataFragment;
import app.dashboard.GbHistoryFragment;
import app.dashboard.MoreFragment;
import app.util.AppUtils;

public class BottomNavListener implements BottomNavigationView.OnNavigationItemSelectedListener {
    public final BroadbandFragmentActivity activity;

    public BottomNavListener(BroadbandFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Falls back to "NA" when no number is stored, so titles then read, for example,
        // "Usage(NA)".
        String selectedTelephone = PrefsUtils.getString(activity, "SELECTED_TELEPHONE_NUMBER", "NA");

        switch (item.getItemId()) {
            case R.id.page_1:
                activity.title = "Usage(" + selectedTelephone + ")";
                activity.headerText.setText(activity.title);
                activity.showFragment(new BroadbandSummaryFragment());
                break;
            case R.id.page_2:
                activity.title = "Gift Data(" + selectedTelephone + ")";
                activity.headerText.setText(activity.title);
                activity.showFragment(new GiftDataFragment());
                break;
            case R.id.page_3:
                activity.title = "History(" + selectedTelephone + ")";
                activity.headerText.setText(activity.title);
                activity.showFragment(new GbHistoryFragment());
                break;
            case R.id.page_4:
                // title is not reassigned here, so the header keeps the previous page's title
                // while the notice dialog is open.
                activity.headerText.setText(activity.title);
                AppUtils.showMessageDialog(activity, "Notice", "This feature will be available soon");
                break;
            case R.id.page_5:
                activity.title = "More(" + selectedTelephone + ")";
                activity.headerText.setText(activity.title);
                activity.showFragment(new MoreFragment());
                break;
        }
        // Returning true for every item, page_4 included, tells the navigation view to show the
        // tapped item as selected.
        return true;
    }
}
