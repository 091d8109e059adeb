/*
 * Ends the profile screen on click by calling finish on the MyProfileActivity given to the
 * constructor, with no save step or confirmation.
 */
package app.listeners;

import android.view.View;

import com.fenvirio.selfcare.MyProfileActivity;

public class ProfileCloseClickListener implements View.OnClickListener {
    public final MyProfileActivity activity;

    public ProfileCloseClickListener(MyProfileActivity myProfileActivity) {
        this.activity = myProfileActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
