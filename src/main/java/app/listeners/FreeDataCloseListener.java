/*
 * Closes the free-data screen on click by finishing its activity, which returns the user to the
 * previous screen.
 */
package app.listeners;

import android.view.View;

import com.fenvirio.selfcare.FreeDataActivity;

public class FreeDataCloseListener implements View.OnClickListener {

    public final FreeDataActivity activity;

    public FreeDataCloseListener(FreeDataActivity freeDataActivity) {
        this.activity = freeDataActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
