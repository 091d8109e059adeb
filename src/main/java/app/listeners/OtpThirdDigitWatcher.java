/*
 * Text watcher on the forgot-password OTP screen that moves focus to pinBox5 once pinBox4 holds
 * exactly one character, reading pinBox4 directly rather than the text passed in; the other
 * callbacks are empty.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.fenvirio.selfcare.ForgotPasswordAuthenticationActivity;

public class OtpThirdDigitWatcher implements TextWatcher {

    public final ForgotPasswordAuthenticationActivity activity;

    public OtpThirdDigitWatcher(ForgotPasswordAuthenticationActivity passwordAuthenticationActivity) {
        activity = passwordAuthenticationActivity;
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        if ((activity.pinBox4.getText().toString()).length() == 1) {
            activity.pinBox5.requestFocus();
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

}
