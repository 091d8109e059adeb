/*
 * Opens the main screen when clicked, using the UpdateContact activity it holds as both the intent
 * context and the launcher; the contact screen is not finished here.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.fenvirio.selfcare.MainActivity;
import com.fenvirio.selfcare.UpdateContact;

public class UpdateContactToMainClickListener implements View.OnClickListener {
    public final UpdateContact contact;

    public UpdateContactToMainClickListener(UpdateContact contact) {
        this.contact = contact;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(contact, MainActivity.class);
        contact.startActivity(i);
    }
}
