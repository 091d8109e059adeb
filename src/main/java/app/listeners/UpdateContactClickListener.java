/*
 * Dismisses the static UpdateContact.dialogHelper on click. The contact passed to the constructor
 * is not stored.
 */
package app.listeners;

import android.view.View;

import com.fenvirio.selfcare.UpdateContact;

public class UpdateContactClickListener implements View.OnClickListener{

    public UpdateContactClickListener(UpdateContact contact) {
    }

    @Override
    public void onClick(View view) {
        UpdateContact.dialogHelper.dismiss();
    }
}
