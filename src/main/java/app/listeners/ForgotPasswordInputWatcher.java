/*
 * Watches the forgot-password field. It shows the password toggle icon only while the field has
 * text, and it clears any shown error on every edit.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import app.util.AppUtils;
import com.fenvirio.selfcare.ForgotPasswordAuthenticationActivity;

public class ForgotPasswordInputWatcher implements TextWatcher {

    public final ForgotPasswordAuthenticationActivity activity;

    public ForgotPasswordInputWatcher(ForgotPasswordAuthenticationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.toString().length() > 0) {
            this.activity.passwordToggleImage.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the icon's space, so the layout does not shift when
            // the field empties.
            this.activity.passwordToggleImage.setVisibility(View.INVISIBLE);
        }

        AppUtils.clearError(this.activity.passwordLayout, this.activity.errorText);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
