/*
 * Click handler on the main screen: with a network connection it refreshes the static offer dialog
 * and opens the app's store listing; without one it shows a no-internet message and hides the main
 * screen's content and loading layouts, leaving only the no-internet layout visible.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.util.AppUtils;
import com.fenvirio.selfcare.MainActivity;
import com.fenvirio.selfcare.R;

public class MainRateAppClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public MainRateAppClickListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onClick(View view) {
        if (AppUtils.isNetworkAvailable(activity)) {
            // Refreshed before the store is opened, whichever of the two store launches below
            // succeeds.
            MainActivity.offerDialog.refresh();
            try {
                // The market: scheme needs an installed store app; when no activity can handle it,
                // ActivityNotFoundException sends control to the https listing below.
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.selfcare")));
            } catch (android.content.ActivityNotFoundException anfe) {
                // no store app installed, open the store page in a browser instead
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.selfcare")));
            }
        } else {
            AppUtils.showMessageDialog(activity, "No Internet", activity.getString(R.string.network_error_msg_english));
            // Each content and loading layout is hidden one by one so that noInternetLayout, shown
            // last, is the only section on screen; a layout missing from this list would stay
            // visible beside it.
            activity.peoLayout.setVisibility(View.GONE);
            activity.billLoadingLayout.setVisibility(View.GONE);
            activity.billDetailsLayout.setVisibility(View.GONE);
            activity.billMainBody.setVisibility(View.GONE);
            activity.billBodyLoadingLayout.setVisibility(View.GONE);
            activity.registerLoadingLayout.setVisibility(View.GONE);
            activity.statusLoadingLayout.setVisibility(View.GONE);
            activity.statusLoadingLayout2.setVisibility(View.GONE);
            activity.billBodyContentLayout.setVisibility(View.GONE);
            activity.mainContentLayout.setVisibility(View.GONE);
            activity.statusContentLayout.setVisibility(View.GONE);
            activity.statusContentLayout2.setVisibility(View.GONE);
            activity.bannerSliderLayout.setVisibility(View.GONE);
            activity.otherServicesLayout.setVisibility(View.GONE);
            activity.internalErrorLayout.setVisibility(View.GONE);
            activity.noInternetLayout.setVisibility(View.VISIBLE);
        }
    }

}
