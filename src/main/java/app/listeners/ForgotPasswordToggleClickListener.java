/*
 * Switches the password field between masked and plain text on each click, keeping the activity's
 * passwordShown flag in step with the field and the toggle icon.
 */
package app.listeners;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.fenvirio.selfcare.ForgotPasswordAuthenticationActivity;
import com.fenvirio.selfcare.R;

public class ForgotPasswordToggleClickListener implements View.OnClickListener {

  public final ForgotPasswordAuthenticationActivity activity;

  public ForgotPasswordToggleClickListener(ForgotPasswordAuthenticationActivity activity) {
    this.activity = activity;
  }

  public void onClick(View view) {

    // passwordShown true means the text is currently plain, so a click masks it and sets the
    // visible icon; the other branch unmasks it and sets the invisible icon.
    if (activity.passwordShown) {
      activity.passwordField.setTransformationMethod(PasswordTransformationMethod.getInstance());
      activity.passwordToggleImage.setImageResource(R.mipmap.ic_pwd_visible);
      activity.passwordShown = false;
    } else {
      activity.passwordField.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
      activity.passwordToggleImage.setImageResource(R.mipmap.ic_pwd_invisible);
      activity.passwordShown = true;
    }
  }

}
