/*
 * Closes the UpdateContact screen by calling finish on the activity it was built with; the form
 * input is not submitted.
 */
package app.listeners;

import android.view.View;

import com.fenvirio.selfcare.UpdateContact;

public class UpdateContactBackClickListener implements View.OnClickListener {
    public final UpdateContact activity;

    public UpdateContactBackClickListener(UpdateContact activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
