/*
 * Click handler that finishes the held signup activity, closing the screen with its default exit
 * transition.
 */
package app.listeners;

import android.view.View;

import com.fenvirio.selfcare.SignupActivity;

public class SignupCloseListener implements View.OnClickListener {
    public final SignupActivity signupScreen;

    public SignupCloseListener(com.fenvirio.selfcare.SignupActivity act){
        signupScreen = act;
    }

    @Override
    public void onClick(View v) {
        signupScreen.finish();
    }
}
