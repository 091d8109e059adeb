/*
 * Finishes the happy-day screen on click and passes 0, 0 to overridePendingTransition, so it
 * closes without a transition animation.
 */
package app.listeners;

import android.view.View;

import com.fenvirio.selfcare.HappyDayActivity;

public class HappyDayCloseClickListener implements View.OnClickListener {
  public final HappyDayActivity activity;

  public HappyDayCloseClickListener(HappyDayActivity activity) {
    this.activity = activity;
  }

  public void onClick(View v) {
    activity.finish();
    activity.overridePendingTransition(0, 0);
  }
}
