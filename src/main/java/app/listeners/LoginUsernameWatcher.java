/*
 * Text watcher for the login screen that shows the password toggle icon whenever the watched field
 * has text and clears the password error on every edit; only onTextChanged does any work.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import app.util.AppUtils;
import com.fenvirio.selfcare.LoginActivity;

public class LoginUsernameWatcher implements TextWatcher {

    public final LoginActivity activity;

    public LoginUsernameWatcher(LoginActivity loginActivity) {
        activity = loginActivity;
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        if (charSequence.toString().length() > 0) {
            activity.passwordToggleIcon.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the icon's space, so the layout does not shift as
            // text appears and disappears.
            activity.passwordToggleIcon.setVisibility(View.INVISIBLE);
        }
        // Runs on every change, so any edit removes a password error shown earlier.
        AppUtils.clearError(activity.passwordLayout, activity.passwordErrorText);
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

}
