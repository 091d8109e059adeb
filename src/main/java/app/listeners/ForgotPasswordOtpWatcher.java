/*
 * Moves focus from the last PIN box to the password field once that box holds one character.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.fenvirio.selfcare.ForgotPasswordAuthenticationActivity;

public class ForgotPasswordOtpWatcher implements TextWatcher {

    public final ForgotPasswordAuthenticationActivity activity;

    public ForgotPasswordOtpWatcher(ForgotPasswordAuthenticationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The check reads pinBox6 directly rather than the changed text, so it behaves the same
        // whichever field this watcher is attached to. A box holding two or more characters does
        // not move focus.
        if (this.activity.pinBox6.getText().toString().length() == 1) {
            this.activity.passwordField.requestFocus();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
