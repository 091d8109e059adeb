/*
 * Handles the Done key on the login form by hiding the soft keyboard and then calling attemptLogin
 * on the activity.
 */
package app.listeners;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.fenvirio.selfcare.LoginActivity;

public class LoginEditorActionListener implements TextView.OnEditorActionListener {

    private final LoginActivity activity;

    public LoginEditorActionListener(LoginActivity activity) {
        this.activity = activity;
    }

     @Override
    public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
        // Only IME_ACTION_DONE is consumed. Other action ids return false, so the TextView keeps
        // its default behaviour.
        boolean handled = false;
        if (id == EditorInfo.IME_ACTION_DONE) {
            InputMethodManager imm = (InputMethodManager) activity.getApplicationContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            // The keyboard is hidden using the password field's window token before the login
            // attempt starts.
            imm.hideSoftInputFromWindow(activity.passwordField.getWindowToken(), 0);
            activity.attemptLogin();
            handled = true;
        }
        return handled;
    }
}
