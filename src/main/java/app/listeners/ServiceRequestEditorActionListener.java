/*
 * Editor action listener for the service request form that treats the keyboard's Done action as
 * submit: it hides the soft keyboard and then calls submitRequest.
 */
package app.listeners;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.fenvirio.selfcare.ServiceRequestActivity;

public class ServiceRequestEditorActionListener implements TextView.OnEditorActionListener {

    public final ServiceRequestActivity activity;

    public ServiceRequestEditorActionListener(ServiceRequestActivity serviceRequestActivity) {
        activity = serviceRequestActivity;
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        boolean handled = false;
        if (i == EditorInfo.IME_ACTION_DONE) {
            InputMethodManager imm = (InputMethodManager) activity.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // The keyboard is hidden through nicInput's window token, whichever field raised the
            // action.
            imm.hideSoftInputFromWindow(activity.nicInput.getWindowToken(), 0);
            activity.submitRequest();
            handled = true;
        }
        // True only for Done, so the system still handles any other action itself and skips its
        // own default for Done.
        return handled;
    }

}
