/*
 * Click handler that finishes SmartSolutionsActivity and then calls overridePendingTransition(0,
 * 0) so the screen closes with no exit animation.
 */
package app.listeners;

import android.view.View;

import com.fenvirio.selfcare.SmartSolutionsActivity;

public class SmartSolutionsCloseListener implements View.OnClickListener {


    public final SmartSolutionsActivity activity;

    public SmartSolutionsCloseListener(SmartSolutionsActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.finish();
        activity.overridePendingTransition(0, 0);
    }
}
