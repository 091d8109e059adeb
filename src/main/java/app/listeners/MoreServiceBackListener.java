/*
 * Closes MoreServiceActivity. Calling overridePendingTransition(0, 0) right after finish turns off
 * the exit animation, so the screen disappears without a transition.
 */
package app.listeners;

import android.view.View;

import com.fenvirio.selfcare.MoreServiceActivity;

public class MoreServiceBackListener implements View.OnClickListener {
    public final MoreServiceActivity activity;

    public MoreServiceBackListener(MoreServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
        activity.overridePendingTransition(0, 0);
    }
}
