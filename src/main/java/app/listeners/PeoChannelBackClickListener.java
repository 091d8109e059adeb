/*
 * Closes PEOChannelListActivity by calling finish, so the user returns to the screen beneath it on
 * the back stack.
 */
package app.listeners;

import android.view.View;

import com.fenvirio.selfcare.PEOChannelListActivity;

public class PeoChannelBackClickListener implements View.OnClickListener {
    public final PEOChannelListActivity activity;

    public PeoChannelBackClickListener(PEOChannelListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
