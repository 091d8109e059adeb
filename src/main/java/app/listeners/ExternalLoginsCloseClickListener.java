/*
 * Finishes the ExternalLogins screen it was built with when the attached view is tapped, removing
 * it from the back stack.
 */
package app.listeners;

import android.view.View;

import com.fenvirio.selfcare.ExternalLogins;

public class ExternalLoginsCloseClickListener implements View.OnClickListener {

    public final ExternalLogins logins;

    public ExternalLoginsCloseClickListener(ExternalLogins logins) {
        this.logins = logins;
    }

    @Override
    public void onClick(View view) {
        logins.finish();
    }
}
