/*
 * Handles a click by calling submitAccount on the AddAccountActivity it was built with, leaving
 * all validation and submission to that activity.
 */
package app.listeners;

import android.view.View;

import com.fenvirio.selfcare.AddAccountActivity;

public class AddAccountClickListener implements View.OnClickListener {
    public final AddAccountActivity activity;

    public AddAccountClickListener(AddAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitAccount();
    }
}
