/*
 * Routes bottom-navigation taps on the more-services screen. Each of the first four items opens a
 * screen with CLEAR_TOP and CLEAR_TASK set and no transition animation. The fifth item has no case
 * and does nothing. Every tap returns true, so the tapped item is shown as selected.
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

public class MoreServiceNavListener implements BottomNavigationView.OnNavigationItemSelectedListener {

    public final MoreServiceActivity activity;

    public MoreServiceNavListener(MoreServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        Intent intent;
        switch(item.getItemId()) {
            case R.id.page_1:
                intent = new Intent(this.activity, BroadbandSummaryActivity.class);
                // CLEAR_TOP reuses an existing instance of the target in the task, removing the
                // activities above it, rather than stacking another copy.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                this.activity.startActivity(intent);
                // Zero for both animations makes the switch instant, so it reads as a tab change.
                this.activity.overridePendingTransition(0, 0);
                break;
            case R.id.page_2:
                intent = new Intent(this.activity, GiftDataActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                this.activity.startActivity(intent);
                this.activity.overridePendingTransition(0, 0);
                break;
            case R.id.page_3:
                intent = new Intent(this.activity, ManageBBActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                this.activity.startActivity(intent);
                this.activity.overridePendingTransition(0, 0);
                break;
            case R.id.page_4:
                // The happy-day screen is opened here, while HappyDayNavListener reaches this
                // screen through its fifth item.
                intent = new Intent(this.activity, HappyDayActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                this.activity.startActivity(intent);
                this.activity.overridePendingTransition(0, 0);
        }

        return true;
    }
}
