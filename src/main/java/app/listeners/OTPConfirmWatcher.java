/*
 * Moves focus from the fifth PIN box to the sixth once the fifth holds exactly one character.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.fenvirio.selfcare.OTPConfirmActivity;

public class OTPConfirmWatcher implements TextWatcher {

    public final OTPConfirmActivity activity;

    public OTPConfirmWatcher(OTPConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The check reads et_pin5 directly rather than the changed text, so it behaves the same
        // whichever box this watcher is attached to.
        if (this.activity.et_pin5.getText().toString().length() == 1) {
            this.activity.et_pin6.requestFocus();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
