/*
 * Submits the OTP once the sixth PIN box holds one character, hiding the soft keyboard first.
 */
package app.listeners;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.inputmethod.InputMethodManager;

import com.fenvirio.selfcare.OTPConfirmActivity;

public class OtpInputWatcher implements TextWatcher {

  public final OTPConfirmActivity activity;

  public OtpInputWatcher(OTPConfirmActivity activity) {
    this.activity = activity;
  }

  public void afterTextChanged(Editable s) {
  }

  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  /**
   * The check reads et_pin6 rather than s, so it behaves the same on whichever box this watcher is
   * attached to. Any other length, including empty, does nothing.
   */
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    // Last PIN box filled: hide the keyboard and submit the code
    if (activity.et_pin6.getText().toString().length() == 1) {
      InputMethodManager inputMethodManager = (InputMethodManager) activity.getApplicationContext().
          getSystemService(Context.INPUT_METHOD_SERVICE);
      inputMethodManager.hideSoftInputFromWindow(activity.et_pin6.getWindowToken(), 0);
      activity.submitOtp();
    }
  }

}
