/*
 * Click handler on the sign-up screen that opens the terms and conditions screen.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.fenvirio.selfcare.SignupActivity;
import com.fenvirio.selfcare.TermsAndConditionActivity;

public class SignupTermsListener implements View.OnClickListener {

    public final SignupActivity activity;

    public SignupTermsListener(SignupActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public   void onClick(View view) {

        // No flags are set, so pressing back returns to the sign-up screen.
        Intent intent = new Intent(activity, TermsAndConditionActivity.class);
        activity.startActivity(intent);

    }

}
