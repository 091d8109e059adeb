/*
 * Opens MainActivity from PEOTVGuideActivity on click with a plain explicit intent; the guide
 * screen is not finished, so it stays beneath the new screen.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.fenvirio.selfcare.MainActivity;
import com.fenvirio.selfcare.PEOTVGuideActivity;

public class PeotvGuideOpenMainClickListener implements View.OnClickListener {
  public final PEOTVGuideActivity activity;

  public PeotvGuideOpenMainClickListener(PEOTVGuideActivity activity) {
    this.activity = activity;
  }

  public void onClick(View arg0) {
    Intent intentMessage = new Intent(activity, MainActivity.class);
    activity.startActivity(intentMessage);
  }
}
