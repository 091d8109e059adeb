/*
 * Finishes the PEOTVGuideActivity it holds when the attached view is clicked, removing that screen
 * from the back stack.
 */
package app.listeners;

import android.view.View;

import com.fenvirio.selfcare.PEOTVGuideActivity;

public class PeotvGuideFinishClickListener implements View.OnClickListener {
  public final PEOTVGuideActivity activity;

  public PeotvGuideFinishClickListener(PEOTVGuideActivity activity) {
    this.activity = activity;
  }

  public void onClick(View arg0) {
    activity.finish();
  }
}
