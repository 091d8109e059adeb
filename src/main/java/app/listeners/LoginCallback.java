package app.listeners;

import auth.AuthCallback;
import auth.result.AuthResult;
import com.fenvirio.selfcare.LoginActivity;

/**
 * Keeps a reference to LoginActivity and defines no methods itself.
 */
public class LoginCallback implements AuthCallback<AuthResult> {
    private final LoginActivity activity;

    public LoginCallback(LoginActivity activity) {
        this.activity = activity;
    }

}
