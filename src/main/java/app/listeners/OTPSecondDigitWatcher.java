/*
 * Text watcher for PIN entry that, on every text change, checks et_pin4 and moves focus on to
 * et_pin5 when it holds exactly one character; the before and after callbacks are empty.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.fenvirio.selfcare.OTPConfirmActivity;

public class OTPSecondDigitWatcher implements TextWatcher {

    public final OTPConfirmActivity activity;

    public OTPSecondDigitWatcher(OTPConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String text = activity.et_pin4.getText().toString();
        // Any other length, such as zero after a delete, leaves focus where it is.
        if (text.length() == 1)
            activity.et_pin5.requestFocus();
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }
}
