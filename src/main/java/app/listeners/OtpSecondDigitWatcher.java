/*
 * Text watcher on the forgot-password OTP screen that moves focus to pinBox4 once pinBox3 holds
 * exactly one character. It checks pinBox3 directly rather than the changed text passed in; the
 * other two callbacks do nothing.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.fenvirio.selfcare.ForgotPasswordAuthenticationActivity;

public class OtpSecondDigitWatcher implements TextWatcher {

    public final ForgotPasswordAuthenticationActivity activity;

    public OtpSecondDigitWatcher(ForgotPasswordAuthenticationActivity passwordAuthenticationActivity) {
        activity = passwordAuthenticationActivity;
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        if ((activity.pinBox3.getText().toString()).length() == 1) {
            activity.pinBox4.requestFocus();
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

}
