/*
 * Closes the manage-connection screen by finishing its activity when the attached view is clicked,
 * which returns to the screen that launched it.
 */
package app.listeners;

import android.view.View;

import com.fenvirio.selfcare.ManageConnectionActivity;

public class ManageConnectionCloseListener implements View.OnClickListener {

    public final ManageConnectionActivity activity;

    public ManageConnectionCloseListener(ManageConnectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
