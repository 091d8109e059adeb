/*
 * Toggles the login password field between masked and plain text on each click. The activity's
 * initialized flag holds the current state, and the eye icon is swapped to match.
 */
package app.listeners;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.fenvirio.selfcare.LoginActivity;
import com.fenvirio.selfcare.R;

public class LoginPasswordToggleListener implements View.OnClickListener {
    private final LoginActivity activity;

    public LoginPasswordToggleListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // When initialized is true the text is showing, so this click masks it and clears the
        // flag; the else branch does the reverse. The flag must start in step with the field's
        // first transformation.
        if(activity.initialized) {
            activity.passwordField.setTransformationMethod(PasswordTransformationMethod.getInstance());
            activity.passwordToggleIcon.setImageResource(R.mipmap.ic_pwd_visible);
            activity.initialized = false;
        } else {
            activity.passwordField.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            activity.passwordToggleIcon.setImageResource(R.mipmap.ic_pwd_invisible);
            activity.initialized = true;
        }
    }
}
