/*
 * Calls openLandingPage on the MainActivity it was built with whenever the attached view is
 * tapped; the listener adds no logic of its own.
 */
package app.listeners;

import android.view.View;

import com.fenvirio.selfcare.MainActivity;

public class MainRefreshTapListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainRefreshTapListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openLandingPage();
    }
}
