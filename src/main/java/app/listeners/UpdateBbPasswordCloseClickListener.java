/*
 * Dismisses the password-update screen's static dialog and then finishes that screen, so the
 * dialog closes before its activity goes away.
 */
package app.listeners;

import android.view.View;

import com.fenvirio.selfcare.UpdateBBpassword;

public class UpdateBbPasswordCloseClickListener implements View.OnClickListener {
  public final UpdateBBpassword activity;

  public UpdateBbPasswordCloseClickListener(UpdateBBpassword activity) {
    this.activity = activity;
  }

  public void onClick(View v) {
    UpdateBBpassword.dialogHelper.dismissDialog();
    activity.finish();
  }
}
