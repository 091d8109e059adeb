/*
 * Finishes the ExternalLogins activity it was built with, which returns the user to the screen
 * below it on the back stack.
 */
package app.listeners;

import android.view.View;

import com.fenvirio.selfcare.ExternalLogins;

public class ExternalLoginsCloseListener implements View.OnClickListener {

    public final ExternalLogins activity;

    public ExternalLoginsCloseListener(ExternalLogins a) {
        this.activity = a;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
