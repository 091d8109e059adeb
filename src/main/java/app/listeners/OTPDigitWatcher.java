/*
 * Moves focus from the first OTP box to the second once the first box holds exactly one character.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.fenvirio.selfcare.OTPConfirmActivity;

public class OTPDigitWatcher implements TextWatcher {

    public final OTPConfirmActivity activity;

    public OTPDigitWatcher(OTPConfirmActivity a) {
        this.activity = a;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The check reads et_pin1 directly rather than the changed text s, so the result is the
        // same whichever field this watcher is attached to.
        if (activity.et_pin1.getText().toString().length() == 1) {
            activity.et_pin2.requestFocus();
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
