/*
 * Click handler that opens TermsAndConditionActivity from the add-account screen with a plain
 * intent; the add-account activity is not finished, so it remains below.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.fenvirio.selfcare.AddAccountActivity;
import com.fenvirio.selfcare.TermsAndConditionActivity;

public class AddAccountTermsTapListener implements View.OnClickListener {

    /**
     * Used both as the Intent's context and to start the terms activity.
     */
    public final AddAccountActivity activity;

    public AddAccountTermsTapListener(AddAccountActivity addAccountActivity) {
        activity = addAccountActivity;
    }

    @Override
    public void onClick(View view) {
        Intent termsIntent = new Intent(activity, TermsAndConditionActivity.class);
        activity.startActivity(termsIntent);
    }

}
