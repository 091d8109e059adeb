/*
 * Click handler for UpdateContact's error message that dismisses the static dialogHelper and then
 * finishes the activity, closing both in one tap.
 */
package app.listeners;

import android.view.View;

import com.fenvirio.selfcare.UpdateContact;

public class UpdateContactErrorOkClickListener implements View.OnClickListener {

    public final UpdateContact activity;

    public UpdateContactErrorOkClickListener(UpdateContact updateContact) {
        activity = updateContact;
    }

    @Override
    public void onClick(View view) {
        UpdateContact.dialogHelper.dismiss();
        activity.finish();
    }

}
