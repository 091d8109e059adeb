/*
 * Text watcher for the PIN boxes of the forgot-password screen that moves focus to the third box
 * once the second box holds exactly one character.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.fenvirio.selfcare.ForgotPasswordAuthenticationActivity;

public class ForgotPasswordTextWatcher implements TextWatcher {
    private final ForgotPasswordAuthenticationActivity activity;

    public ForgotPasswordTextWatcher(ForgotPasswordAuthenticationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The check reads pinBox2's text, not the watched text s, so it fires whichever field this
        // watcher is attached to. A length of zero or of two or more leaves focus unchanged.
        if (this.activity.pinBox2.getText().toString().length() == 1) {
            this.activity.pinBox3.requestFocus();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
