/*
 * Toggles whether the new-password field on UpdateBBpassword shows plain text. The activity's
 * passwordVisible flag is the only record of the current state.
 */
package app.listeners;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.fenvirio.selfcare.R;
import com.fenvirio.selfcare.UpdateBBpassword;

public class PasswordVisibilityListener implements View.OnClickListener {

    public final UpdateBBpassword activity;

    public PasswordVisibilityListener(UpdateBBpassword activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Hidden text is paired with ic_pwd_visible and shown text with ic_pwd_invisible.
        // passwordVisible must start out matching the field's initial transformation, or the first
        // click will appear to do nothing.
        if (activity.passwordVisible) {
            activity.newPasswordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
            activity.showHidePasswordIcon.setImageResource(R.mipmap.ic_pwd_visible);
            activity.passwordVisible = false;
        } else {
            activity.newPasswordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            activity.showHidePasswordIcon.setImageResource(R.mipmap.ic_pwd_invisible);
            activity.passwordVisible = true;
        }
    }
}
