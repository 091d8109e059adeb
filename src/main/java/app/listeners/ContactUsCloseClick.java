/*
 * Closes the contact-us screen on click by calling finish on the ContactUs activity it was built
 * with.
 */
package app.listeners;

import android.view.View;

import com.fenvirio.selfcare.ContactUs;

public class ContactUsCloseClick implements View.OnClickListener {

    private final ContactUs contact;

    public ContactUsCloseClick(ContactUs contact) {
        this.contact = contact;
    }

    @Override
    public void onClick(View v) {
        contact.finish();
    }
}
