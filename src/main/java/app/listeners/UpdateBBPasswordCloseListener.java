/*
 * Closes the broadband password update screen when clicked by finishing the activity; no input is
 * saved here.
 */
package app.listeners;

import android.view.View;

import com.fenvirio.selfcare.UpdateBBpassword;

public class UpdateBBPasswordCloseListener implements View.OnClickListener {

    public final UpdateBBpassword updatePasswordScreen;

    public UpdateBBPasswordCloseListener(UpdateBBpassword screen){
        updatePasswordScreen = screen;
    }

    @Override
    public void onClick(View v) {
        updatePasswordScreen.finish();
    }
}
