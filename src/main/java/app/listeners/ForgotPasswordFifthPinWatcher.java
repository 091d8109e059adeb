/*
 * Moves input focus from the fifth PIN box to the sixth once the fifth holds one character, so a
 * PIN can be typed box after box without tapping each box.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.fenvirio.selfcare.ForgotPasswordAuthenticationActivity;

public class ForgotPasswordFifthPinWatcher implements TextWatcher {
    private final ForgotPasswordAuthenticationActivity activity;

    public ForgotPasswordFifthPinWatcher(ForgotPasswordAuthenticationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // The length is read from pinBox5 itself, not from the charSequence argument. Deleting
        // back to empty leaves focus where it is.
        if (activity.pinBox5.getText().toString().length()==1){
            activity.pinBox6.requestFocus();
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
