/*
 * Enables the signup button only while the terms checkbox is checked, swapping its background
 * between the blue ripple drawable and the disabled drawable. The button's state changes here only
 * when the box is clicked.
 */
package app.listeners;

import android.view.View;
import android.widget.CheckBox;

import com.fenvirio.selfcare.R;
import com.fenvirio.selfcare.SignupActivity;

public class SignupTermsCheckListener implements View.OnClickListener {

    public final SignupActivity activity;

    public SignupTermsCheckListener(SignupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        boolean checked = ((CheckBox) v).isChecked();

        if (checked) {
            activity.signUpButton.setEnabled(true);
            activity.signUpButton.setBackground(activity.getResources().getDrawable(R.drawable.bg_ripple_button_blue));
        } else {
            activity.signUpButton.setEnabled(false);
            activity.signUpButton.setBackground(activity.getResources().getDrawable(R.drawable.button_disabled));
        }
    }
}
