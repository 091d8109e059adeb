/*
 * Bottom navigation handler for the broadband management screen. Each of four menu ids (page_1,
 * page_2, page_4 and page_5) opens its own screen with CLEAR_TOP and CLEAR_TASK and no transition
 * animation. The management screen itself is not finished here.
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

public class ManageBBNavListener implements BottomNavigationView.OnNavigationItemSelectedListener {

    public final ManageBBActivity activity;

    public ManageBBNavListener(ManageBBActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        Intent intent;

        // An id other than the four listed starts nothing but is still reported as handled.
        switch (menuItem.getItemId()) {
            case R.id.page_1:
                intent = new Intent(activity, BroadbandSummaryActivity.class);
                // CLEAR_TOP brings up an existing instance of the target by removing the screens
                // above it in the stack.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(intent);
                // Passing zero for both animations switches screens with no transition.
                activity.overridePendingTransition(0, 0);
                break;
            case R.id.page_2:
                intent = new Intent(activity, GiftDataActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(intent);
                activity.overridePendingTransition(0, 0);
                break;
            case R.id.page_4:
                intent = new Intent(activity, HappyDayActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(intent);
                activity.overridePendingTransition(0, 0);
                break;
            case R.id.page_5:
                intent = new Intent(activity, MoreServiceActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(intent);
                activity.overridePendingTransition(0, 0);
                break;
        }
        // Returning true for every id tells the view to mark the tapped item as selected,
        // including ids that started nothing.
        return true;
    }
}
