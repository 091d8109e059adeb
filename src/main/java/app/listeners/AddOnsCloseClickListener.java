/*
 * Closes the add-ons screen by finishing the activity it was built with when the attached view is
 * clicked.
 */
package app.listeners;

import android.view.View;

import com.fenvirio.selfcare.AddOnsActivity;

public class AddOnsCloseClickListener implements View.OnClickListener {
  public final AddOnsActivity activity;

  public AddOnsCloseClickListener(AddOnsActivity activity) {
    this.activity = activity;
  }

  public void onClick(View v) {
    activity.finish();
  }
}
