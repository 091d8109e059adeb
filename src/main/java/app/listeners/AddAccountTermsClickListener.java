/*
 * Click handler for the add-account screen that opens TermsAndConditionActivity on top of it,
 * passing no extras and leaving the add-account activity unfinished.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.fenvirio.selfcare.AddAccountActivity;
import com.fenvirio.selfcare.TermsAndConditionActivity;

public class AddAccountTermsClickListener implements View.OnClickListener {

    /**
     * The activity is both the Intent's context and the caller of startActivity.
     */
    public final AddAccountActivity activity;

    public AddAccountTermsClickListener(AddAccountActivity addAccountActivity) {
        activity = addAccountActivity;
    }

    @Override
    public void onClick(View view) {
        Intent termsIntent = new Intent(activity, TermsAndConditionActivity.class);
        activity.startActivity(termsIntent);
    }

}
