/*
 * Handles the keyboard action on the VAS password field of the add-account screen. On the done
 * action it hides the soft keyboard and submits the account; any other action is left to the
 * default handling.
 */
package app.listeners;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.fenvirio.selfcare.AddAccountActivity;

public class AddAccountVasEditorActionListener implements TextView.OnEditorActionListener {
    private final AddAccountActivity activity;

    public AddAccountVasEditorActionListener(AddAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // 6 = IME "done" action
        if (actionId != 6) {
            return false;
        }

        InputMethodManager inputMethodManager = (InputMethodManager) activity.getApplicationContext().
                getSystemService(Activity.INPUT_METHOD_SERVICE);
        // The keyboard is hidden using the password field's window token before submitVasAccount
        // runs.
        inputMethodManager.hideSoftInputFromWindow(activity.vasPasswordInput.getWindowToken(), 0);
        this.activity.submitVasAccount();

        // Returning true marks the action as consumed, so no default handling follows it.
        return true;
    }
}
