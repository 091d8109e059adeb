/*
 * Handles the keyboard's Done action on the add-account form by hiding the soft keyboard and then
 * submitting the account through the activity.
 */
package app.listeners;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.fenvirio.selfcare.AddAccountActivity;

public class AddAccountEditorActionListener implements TextView.OnEditorActionListener {

    private final AddAccountActivity activity;

    public AddAccountEditorActionListener(AddAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
        // Only IME_ACTION_DONE is consumed. Any other action id returns false, so the TextView
        // applies its default handling, such as moving focus to the next field.
        boolean handled = false;
        if (id == EditorInfo.IME_ACTION_DONE) {
            InputMethodManager imm = (InputMethodManager) activity.getApplicationContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            // The keyboard is hidden using the window token of nicInput before submitAccount runs.
            imm.hideSoftInputFromWindow(activity.nicInput.getWindowToken(), 0);
            activity.submitAccount();
            handled = true;
        }
        return handled;
    }
}
