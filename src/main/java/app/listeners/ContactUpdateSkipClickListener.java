/*
 * Click handler that dismisses the dialog held in UpdateContact's static dialogHelper while
 * leaving the activity open.
 */
package app.listeners;

import android.view.View;

import com.fenvirio.selfcare.UpdateContact;

public class ContactUpdateSkipClickListener implements View.OnClickListener {

    public ContactUpdateSkipClickListener(UpdateContact activity) {
    }

    @Override
    public void onClick(View view) {
        UpdateContact.dialogHelper.dismiss();
    }

}
