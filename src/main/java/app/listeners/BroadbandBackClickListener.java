/*
 * Closes the BroadbandFragmentActivity it was built with by calling finish, so the user returns to
 * the screen beneath it on the back stack.
 */
package app.listeners;

import android.view.View;

import com.fenvirio.selfcare.BroadbandFragmentActivity;

public class BroadbandBackClickListener implements View.OnClickListener {
    public final BroadbandFragmentActivity activity;

    public BroadbandBackClickListener(BroadbandFragmentActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
