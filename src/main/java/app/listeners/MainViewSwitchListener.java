/*
 * Retry handler for the main screen. It swaps the no-internet layout for the loading layout, then
 * starts fetching the banner details and the account details again.
 */
package app.listeners;

import android.view.View;

import com.fenvirio.selfcare.MainActivity;

public class MainViewSwitchListener implements View.OnClickListener {

    public final MainActivity activity;

    public MainViewSwitchListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.noInternetLayout.setVisibility(View.GONE);
        this.activity.loadingLayout.setVisibility(View.VISIBLE);
        this.activity.fetchBannerDetails();
        this.activity.fetchAccountDetails();
    }
}
