/*
 * Toggles the password field on the add-account screen between masked and plain text on each
 * click. It flips the activity's isLoading flag to remember the current mode and swaps the toggle
 * icon.
 */
package app.listeners;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.fenvirio.selfcare.AddAccountActivity;
import com.fenvirio.selfcare.R;

public class VasPasswordVisibilityListener implements View.OnClickListener {
    public final AddAccountActivity activity;

    public VasPasswordVisibilityListener(AddAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // isLoading true means the text is currently shown in plain form, so this branch masks it
        // again and sets the flag to false.
        if (activity.isLoading) {
            activity.vasPasswordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
            activity.passwordToggleImage.setImageResource(R.mipmap.ic_pwd_visible);
            activity.isLoading = false;
        } else {
            activity.vasPasswordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            activity.passwordToggleImage.setImageResource(R.mipmap.ic_pwd_invisible);
            activity.isLoading = true;
        }
    }
}
