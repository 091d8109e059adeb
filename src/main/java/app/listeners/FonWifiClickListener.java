/*
 * Launches an installed partner Wi-Fi app from the main screen, or offers to install it through a
 * dialog. The install path tries a store-app link first and falls back to a web page when no app
 * can handle that link. Without a network it switches the main screen into its no-internet state
 * instead. All dialog state lives on the static MainActivity.offerDialog.
 */
package app.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.util.AppUtils;
import com.fenvirio.selfcare.MainActivity;
import com.fenvirio.selfcare.R;

public class FonWifiClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public FonWifiClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The package is checked first because getLaunchIntentForPackage can return null when the
        // package is absent.
        if (AppUtils.isPackageInstalled(activity, "com.fon.wifi.slt")) {
            Intent LaunchIntent = activity.getPackageManager().getLaunchIntentForPackage("com.fon.wifi.slt");
            activity.startActivity(LaunchIntent);
        } else {
            // The dialog is shown first. Its button text and listeners are set on the same shared
            // offerDialog right after.
            MainActivity.offerDialog.show("Install novago App", "Install novago App");
            MainActivity.offerDialog.positiveButton.setText("INSTALL");
            MainActivity.offerDialog.positiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Network is rechecked at tap time, not when the dialog opened, since the user
                    // may have gone offline in between.
                    if (AppUtils.isNetworkAvailable(activity)) {
                        MainActivity.offerDialog.dismiss();
                        try {
                            activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.fon.wifi.slt")));
                        } catch (ActivityNotFoundException anfe) {
                            activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.fon.wifi.slt")));
                        }
                    } else {
                        // Offline, every content and loading section of the main screen is hidden
                        // and only the no-internet layout is shown; the offer dialog is not
                        // dismissed on this path.
                        AppUtils.showMessageDialog(activity, "No Internet", activity.getString(R.string.network_error_msg_english));
                        activity.loadingLayout.setVisibility(View.GONE);
                        activity.billLoadingLayout.setVisibility(View.GONE);
                        activity.billDetailsLayout.setVisibility(View.GONE);
                        activity.billMainBody.setVisibility(View.GONE);
                        activity.billBodyLoadingLayout.setVisibility(View.GONE);
                        activity.registerLoadingLayout.setVisibility(View.GONE);
                        activity.statusLoadingLayout.setVisibility(View.GONE);
                        activity.statusLoadingLayout2.setVisibility(View.GONE);
                        activity.billBodyContentLayout.setVisibility(View.GONE);
                        activity.offersLayout.setVisibility(View.GONE);
                        activity.statusContentLayout.setVisibility(View.GONE);
                        activity.statusContentLayout2.setVisibility(View.GONE);
                        activity.bannerSliderLayout.setVisibility(View.GONE);
                        activity.otherServicesLayout.setVisibility(View.GONE);
                        activity.internalErrorLayout.setVisibility(View.GONE);
                        activity.noInternetLayout.setVisibility(View.VISIBLE);
                    }
                }
            });
            // Close only dismisses the dialog; the install path is not taken.
            MainActivity.offerDialog.closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MainActivity.offerDialog.dismiss();
                }
            });
        }
    }
}
