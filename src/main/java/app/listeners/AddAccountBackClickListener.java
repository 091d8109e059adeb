/*
 * Handles a click by calling submitVasAccount on the AddAccountActivity it was built with; the
 * listener holds no other state.
 */
package app.listeners;

import android.view.View;

import com.fenvirio.selfcare.AddAccountActivity;

public class AddAccountBackClickListener implements View.OnClickListener {
    public final AddAccountActivity activity;

    public AddAccountBackClickListener(AddAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitVasAccount();
    }
}
