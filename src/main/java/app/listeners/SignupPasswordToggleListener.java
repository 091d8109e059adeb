/*
 * Toggles whether the signup password field shows plain text. The activity's passwordVisible flag
 * is the only record of the current state.
 */
package app.listeners;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.fenvirio.selfcare.R;
import com.fenvirio.selfcare.SignupActivity;

public class SignupPasswordToggleListener implements View.OnClickListener {

    public final SignupActivity activity;

    public SignupPasswordToggleListener(SignupActivity s) {
        this.activity = s;
    }

    @Override
    public void onClick(View view) {
        // Hidden text is paired with ic_pwd_visible and shown text with ic_pwd_invisible.
        // passwordVisible must start out matching the field's initial transformation, or the first
        // click will appear to do nothing.
        if (activity.passwordVisible) {
            activity.passwordField.setTransformationMethod(PasswordTransformationMethod.getInstance());
            activity.passwordToggleImage.setImageResource(R.mipmap.ic_pwd_visible);
            activity.passwordVisible = false;
        } else {
            activity.passwordField.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            activity.passwordToggleImage.setImageResource(R.mipmap.ic_pwd_invisible);
            activity.passwordVisible = true;
        }
    }
}
