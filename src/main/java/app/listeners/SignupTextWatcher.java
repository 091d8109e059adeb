/*
 * Watches text on SignupActivity. It shows the password toggle icon only while the text is
 * non-empty and clears the password error on every change.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import app.util.AppUtils;
import com.fenvirio.selfcare.SignupActivity;

public class SignupTextWatcher implements TextWatcher {

    public final SignupActivity activity;

    public SignupTextWatcher(SignupActivity s) {
        this.activity = s;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String strPass = s.toString();
        // INVISIBLE rather than GONE keeps the icon's space in the layout, so nearby views do not
        // shift when the last character is deleted.
        if (strPass.length() > 0)
            activity.passwordToggleImage.setVisibility(View.VISIBLE);
        else
            activity.passwordToggleImage.setVisibility(View.INVISIBLE);

        AppUtils.clearError(activity.passwordLayout, activity.passwordErrorText);
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
