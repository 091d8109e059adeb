/*
 * Finishes the broadband activity it was given when the attached view is clicked.
 */
package app.listeners;

import android.view.View;

import com.fenvirio.selfcare.BroadbandActivity;

public class BroadbandCloseClickListener implements View.OnClickListener {
  public final BroadbandActivity activity;

  public BroadbandCloseClickListener(BroadbandActivity activity) {
    this.activity = activity;
  }

  public void onClick(View arg0) {
    activity.finish();
  }
}
