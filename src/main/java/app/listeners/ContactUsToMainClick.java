/*
 * Opens MainActivity from the contact-us screen on click, using a plain intent with no extras or
 * flags. The ContactUs activity is not finished here.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.fenvirio.selfcare.ContactUs;
import com.fenvirio.selfcare.MainActivity;

public class ContactUsToMainClick implements View.OnClickListener {

    private final ContactUs contact;

    public ContactUsToMainClick(ContactUs contact) {
        this.contact = contact;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(contact, MainActivity.class);
        contact.startActivity(i);
    }
}
