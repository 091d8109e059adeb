/*
 * Starts an external login when tapped by showing the static validating progress dialog and
 * running the screen's ExternalLoginTask against the login endpoint.
 */
package app.listeners;

import android.view.View;

import com.fenvirio.selfcare.ExternalLogins;
import com.fenvirio.selfcare.R;

public class ExternalLoginsLoginClickListener implements View.OnClickListener {

    public final ExternalLogins logins;

    public ExternalLoginsLoginClickListener(ExternalLogins logins) {
        this.logins = logins;
    }

    @Override
    public void onClick(View view) {
        ExternalLogins.progressDialog.show(logins.getString(R.string.validating_msg_english));
        // ExternalLoginTask is an inner class, so it is created through the logins instance;
        // provider is read at tap time, not when the listener is built.
        logins.new ExternalLoginTask(logins.provider).execute("https://api.contoso.example/api/Account/LoginExternal");
    }
}
