/*
 * Moves focus from the first PIN box to the second as soon as the first holds exactly one
 * character. This lets the user type the PIN without tapping each box.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.fenvirio.selfcare.ForgotPasswordAuthenticationActivity;

public class ForgotPasswordFirstPinWatcher implements TextWatcher {

    private final ForgotPasswordAuthenticationActivity activity;

    public ForgotPasswordFirstPinWatcher(ForgotPasswordAuthenticationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String typedDigit = activity.pinBox1.getText().toString();

        int length = typedDigit.length();
        // A length of 0 after a deletion, or more than 1, leaves focus where it is, so backspacing
        // in this box does not jump forward.
        if (length == 1)
            activity.pinBox2.requestFocus();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
