/*
 * Finishes the TermsAndConditionActivity it was built with when the attached view is tapped,
 * removing it from the back stack.
 */
package app.listeners;

import android.view.View;

import com.fenvirio.selfcare.TermsAndConditionActivity;

public class TermsCloseClickListener implements View.OnClickListener {

    public final TermsAndConditionActivity activity;

    public TermsCloseClickListener(TermsAndConditionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
