/*
 * Click handler that finishes the held GiftDataActivity and passes 0, 0 to
 * overridePendingTransition, so the screen closes without a transition animation.
 */
package app.listeners;

import android.view.View;

import com.fenvirio.selfcare.GiftDataActivity;

public class GiftDataBackListener implements View.OnClickListener {

    private final GiftDataActivity activity;

    public GiftDataBackListener(GiftDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
        activity.overridePendingTransition(0, 0);
    }
}
