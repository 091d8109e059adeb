/*
 * Hands a tap on the attached view straight to SignupActivity.attemptSignup, which does the actual
 * signup work.
 */
package app.listeners;

import android.view.View;

import com.fenvirio.selfcare.SignupActivity;

public class SignupClickListener implements View.OnClickListener {

    public final SignupActivity activity;

    public SignupClickListener(SignupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.attemptSignup();
    }
}
