/*
 * Watches the new broadband password field: the show/hide icon appears only while the field has
 * text, and any error shown for the field is cleared on each edit.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import app.util.AppUtils;
import com.fenvirio.selfcare.UpdateBBpassword;

public class BbPasswordTextWatcher implements TextWatcher {
    public final UpdateBBpassword screen;

    public BbPasswordTextWatcher(UpdateBBpassword screen) {
        this.screen = screen;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Do nothing
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Empty text uses INVISIBLE rather than GONE, so the icon keeps its space in the layout.
        if (s.toString().length() > 0) {
            screen.showHidePasswordIcon.setVisibility(View.VISIBLE);
        } else {
            screen.showHidePasswordIcon.setVisibility(View.INVISIBLE);
        }

        AppUtils.clearError(screen.newPasswordLayout, screen.newPasswordError);
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Do nothing
    }
}
