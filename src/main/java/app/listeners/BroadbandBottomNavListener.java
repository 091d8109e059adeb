/*
 * Routes bottom-navigation selections on the broadband summary screen to other screens. Each
 * handled menu id opens its target activity with the CLEAR_TOP and CLEAR_TASK flags added. The
 * transition animation is then suppressed, so the switch looks like a tab change rather than a new
 * screen sliding in.
 */
package app.listeners;

import android.content.Intent;
import android.view.MenuItem;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.fenvirio.selfcare.BroadbandSummaryActivity;
import com.fenvirio.selfcare.GiftDataActivity;
import com.fenvirio.selfcare.HappyDayActivity;
import com.fenvirio.selfcare.ManageBBActivity;
import com.fenvirio.selfcare.MoreServiceActivity;
import com.fenvirio.selfcare.R;

public class BroadbandBottomNavListener implements BottomNavigationView.OnNavigationItemSelectedListener {

    private final BroadbandSummaryActivity activity;

    public BroadbandBottomNavListener(BroadbandSummaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        // Only page_2 to page_5 start anything. Any other id, including the item for this summary
        // screen, falls through the switch without navigating.
        switch (menuItem.getItemId()) {
            case R.id.page_2: {
                Intent i = new Intent(activity, GiftDataActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(i);
                // Passing 0, 0 turns off both the enter and exit animations. The call comes right
                // after startActivity so that it applies to that transition.
                activity.overridePendingTransition(0, 0);
                break;
            }
            case R.id.page_3: {
                Intent i = new Intent(activity, ManageBBActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(i);
                activity.overridePendingTransition(0, 0);
                break;
            }
            case R.id.page_4: {
                Intent i = new Intent(activity, HappyDayActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(i);
                activity.overridePendingTransition(0, 0);
                break;
            }
            case R.id.page_5: {
                Intent i = new Intent(activity, MoreServiceActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(i);
                activity.overridePendingTransition(0, 0);
                break;
            }
        }

        // Returns true for every id, including ones the switch ignores, so the navigation view
        // marks the tapped item as selected.
        return true;
    }
}
