/*
 * Finishes the add-account activity it was given when its view is clicked, so the user returns to
 * the previous screen.
 */
package app.listeners;

import android.view.View;

import com.fenvirio.selfcare.AddAccountActivity;

public class AddAccountCloseListener implements View.OnClickListener {
    public final AddAccountActivity activity;

    public AddAccountCloseListener(AddAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
