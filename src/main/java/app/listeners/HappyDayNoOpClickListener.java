/*
 * The click handler does nothing, so attaching this listener makes a view clickable with no
 * effect.
 */
package app.listeners;

import android.view.View;

import com.fenvirio.selfcare.HappyDayActivity;

public class HappyDayNoOpClickListener implements View.OnClickListener {
  public HappyDayNoOpClickListener(HappyDayActivity happyDayActivity) {
  }

  public void onClick(View view) {
  }
}
