/*
 * Keyboard action handler for the signup form. On the Done action it hides the soft keyboard using
 * the password field's window token and calls the activity's attemptSignup, leaving other actions
 * unhandled.
 */
package app.listeners;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.fenvirio.selfcare.SignupActivity;

public class SignupEditorActionListener implements TextView.OnEditorActionListener {

    public final SignupActivity activity;

    public SignupEditorActionListener(SignupActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent event) {

        boolean handled = false;

        if (i == EditorInfo.IME_ACTION_DONE) {
            InputMethodManager imm = (InputMethodManager) activity.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(activity.passwordField.getWindowToken(), 0);

            activity.attemptSignup();
            handled = true;
        }

        // Returning false for other actions lets the platform apply its default handling, such as
        // moving focus.
        return handled;
    }
}
