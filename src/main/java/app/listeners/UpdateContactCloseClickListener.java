/*
 * Click handler on the contact update screen that dismisses the static dialogHelper and then
 * finishes the screen, so one tap closes both.
 */
package app.listeners;

import android.view.View;

import com.fenvirio.selfcare.UpdateContact;

public class UpdateContactCloseClickListener implements View.OnClickListener {
    private final UpdateContact contact;

    public UpdateContactCloseClickListener(UpdateContact contact) {
        this.contact = contact;
    }

    @Override
    public void onClick(View v) {
        UpdateContact.dialogHelper.dismiss();
        this.contact.finish();
    }
}
