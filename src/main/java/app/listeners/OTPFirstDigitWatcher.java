/*
 * Text watcher for PIN entry on OTPConfirmActivity: after each change it reads et_pin3 and, once
 * that field holds exactly one character, moves focus to et_pin4; the other two callbacks do
 * nothing.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.fenvirio.selfcare.OTPConfirmActivity;

public class OTPFirstDigitWatcher implements TextWatcher {

    public final OTPConfirmActivity activity;

    public OTPFirstDigitWatcher(OTPConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The callback's own arguments are not used; the field is read directly from the activity.
        String text = activity.et_pin3.getText().toString();
        if (text.length() == 1)
            activity.et_pin4.requestFocus();
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }
}
