/*
 * Handles keyboard actions on the forgot-password input: only the Done action hides the soft
 * keyboard and runs the activity's validateAndResend step.
 */
package app.listeners;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.fenvirio.selfcare.ForgotPasswordActivity;

public class ForgotPasswordEditorListener implements TextView.OnEditorActionListener {
    public final ForgotPasswordActivity activity;

    public ForgotPasswordEditorListener(ForgotPasswordActivity forgotPasswordActivity) {
        activity =forgotPasswordActivity ;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Returning false for any other action leaves it to the system's default handling.
        boolean handled = false;
        if (actionId == EditorInfo.IME_ACTION_DONE){
            InputMethodManager imm = (InputMethodManager)activity.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // The window token of userNameInput tells the input method manager which window's
            // keyboard to close.
            imm.hideSoftInputFromWindow(activity.userNameInput.getWindowToken(), 0);
            activity.validateAndResend();
            handled = true;
        }
        return handled;
    }
}
