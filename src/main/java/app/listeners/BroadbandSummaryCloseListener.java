/*
 * Closes BroadbandSummaryActivity when the bound view is clicked, by finishing the activity given
 * to the constructor.
 */
package app.listeners;

import android.view.View;

import com.fenvirio.selfcare.BroadbandSummaryActivity;

public class BroadbandSummaryCloseListener implements View.OnClickListener {
    public final BroadbandSummaryActivity activity;

    public BroadbandSummaryCloseListener(BroadbandSummaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
