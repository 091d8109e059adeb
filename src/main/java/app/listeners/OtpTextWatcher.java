/*
 * Moves focus from the second OTP digit box to the third once the second holds one character.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.fenvirio.selfcare.OTPConfirmActivity;

public class OtpTextWatcher implements TextWatcher {

    public final OTPConfirmActivity otpScreen;

    public OtpTextWatcher(OTPConfirmActivity screen){
        otpScreen = screen;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // The check reads et_pin2 directly rather than the charSequence passed in. A length of 1
        // moves focus to et_pin3, while a length of 0 or 2 and more leaves focus where it is.
        if (otpScreen.et_pin2.getText().toString().length() == 1) {
            otpScreen.et_pin3.requestFocus();
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
