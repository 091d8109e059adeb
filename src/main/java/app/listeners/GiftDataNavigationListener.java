/*
 * Handles bottom-navigation taps on the gift-data screen by starting the broadband summary,
 * manage, happy-day or more-services screen for items page_1, page_3, page_4 and page_5. Every
 * case builds its intent the same way: it adds FLAG_ACTIVITY_CLEAR_TOP and
 * FLAG_ACTIVITY_CLEAR_TASK, starts the activity and then turns off the transition animation. Any
 * other item id, page_2 among them, falls through the switch and starts nothing.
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

public class GiftDataNavigationListener implements BottomNavigationView.OnNavigationItemSelectedListener {
    private final GiftDataActivity activity;

    public GiftDataNavigationListener(GiftDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case R.id.page_1:
                Intent intent = new Intent(activity, BroadbandSummaryActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(intent);
                // Calling overridePendingTransition(0,0) right after startActivity suppresses the
                // enter and exit animations, so the tab switch appears instant.
                activity.overridePendingTransition(0,0);
                break;

            case R.id.page_3:
                Intent intent3 = new Intent(activity, ManageBBActivity.class);
                intent3.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent3.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(intent3);
                activity.overridePendingTransition(0,0);
                break;

            case R.id.page_4:
                Intent intent4 = new Intent(activity, HappyDayActivity.class);
                intent4.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent4.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(intent4);
                activity.overridePendingTransition(0,0);
                break;

            case R.id.page_5:
                Intent intent5 = new Intent(activity, MoreServiceActivity.class);
                intent5.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent5.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(intent5);
                activity.overridePendingTransition(0,0);
                break;
        }
        // True is returned for every id, unhandled ones included, which tells BottomNavigationView
        // to show the tapped item as selected.
        return true;
    }
}
