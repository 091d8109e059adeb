/*
 * Finishes the AddFaultActivity it was built with when the attached view is tapped, which removes
 * that screen from the back stack.
 */
package app.listeners;

import android.view.View;

import com.fenvirio.selfcare.AddFaultActivity;

public class AddFaultCloseClickListener implements View.OnClickListener {

    public final AddFaultActivity activity;

    public AddFaultCloseClickListener(AddFaultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
