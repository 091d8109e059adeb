/*
 * Runs after each global layout pass and copies the measured height of pieChartLayout into the
 * activity's pieChartHeight field, so that field holds the latest measured value.
 */
package app.listeners;

import android.view.ViewTreeObserver;

import com.fenvirio.selfcare.BroadbandSummaryActivity;

public class BroadbandSummaryLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    private final BroadbandSummaryActivity activity;

    public BroadbandSummaryLayoutListener(BroadbandSummaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        int w = activity.pieChartLayout.getMeasuredWidth();
        activity.pieChartHeight = activity.pieChartLayout.getMeasuredHeight();
        int w1 = activity.pieChartHeight;
    }
}
