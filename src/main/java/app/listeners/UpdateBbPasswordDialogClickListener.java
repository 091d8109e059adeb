/*
 * Closes UpdateBBpassword's static dialog on click and leaves the screen open; the activity
 * argument is not stored.
 */
package app.listeners;

import android.view.View;

import com.fenvirio.selfcare.UpdateBBpassword;

public class UpdateBbPasswordDialogClickListener implements View.OnClickListener {
  public UpdateBbPasswordDialogClickListener(UpdateBBpassword activity) {
  }

  public void onClick(View v) {
    UpdateBBpassword.dialogHelper.dismissDialog();
  }
}
