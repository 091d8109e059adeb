/*
 * Closes the map selection screen on click by finishing the activity it holds; this listener sets
 * no result to pass back.
 */
package app.listeners;

import android.view.View;

import com.fenvirio.selfcare.SelectOnMapActivity;

public class SelectOnMapCloseListener implements View.OnClickListener {
    public final SelectOnMapActivity activity;

    public SelectOnMapCloseListener(SelectOnMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
