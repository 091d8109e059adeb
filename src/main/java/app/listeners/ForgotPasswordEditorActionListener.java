/*
 * Lets the keyboard's Done action submit the new password. On IME_ACTION_DONE it hides the soft
 * keyboard using the password field's window token, then calls submitNewPassword.
 */
package app.listeners;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.fenvirio.selfcare.ForgotPasswordAuthenticationActivity;

public class ForgotPasswordEditorActionListener implements TextView.OnEditorActionListener {
    public final ForgotPasswordAuthenticationActivity activity;

    public ForgotPasswordEditorActionListener(ForgotPasswordAuthenticationActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(activity.passwordField.getWindowToken(), 0);
            activity.submitNewPassword();
            // Returning true marks the action as handled; any other action id returns false, so
            // the editor's default handling still runs.
            return true;
        }
        return false;
    }
}
