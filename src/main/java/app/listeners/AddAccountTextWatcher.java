/*
 * Shows the password visibility toggle on the add-account screen only while the watched field
 * holds text, and clears the password error on each change.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import app.util.AppUtils;
import com.fenvirio.selfcare.AddAccountActivity;

public class AddAccountTextWatcher implements TextWatcher {

  public final AddAccountActivity activity;

  public AddAccountTextWatcher(AddAccountActivity activity) {
    this.activity = activity;
  }

  public void afterTextChanged(Editable s) {
  }

  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  /**
   * The length comes from the new text, so deleting the last character (length 0) hides the
   * toggle, and INVISIBLE keeps its layout space.
   */
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    if (s.toString().length() > 0) {
      activity.passwordToggleImage.setVisibility(View.VISIBLE);
    } else {
      activity.passwordToggleImage.setVisibility(View.INVISIBLE);
    }

    AppUtils.clearError(activity.vasPasswordLayout, activity.passwordError);
  }

}
