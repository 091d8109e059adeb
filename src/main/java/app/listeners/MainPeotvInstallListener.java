/*
 * Opens an external app from MainActivity, or offers to install it. When the package is installed
 * its launch intent is started; otherwise MainActivity's shared offer dialog is reused, relabelled
 * and given fresh button handlers. The install button needs network: with it, the dialog closes
 * and the store listing opens through a market link, falling back to the web store page; without
 * it, a No Internet message appears and the main screen hides its loading and content sections in
 * favour of the no-internet layout.
 */
package app.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.util.AppUtils;
import com.fenvirio.selfcare.MainActivity;
import com.fenvirio.selfcare.R;

public class MainPeotvInstallListener implements View.OnClickListener {


    public final MainActivity activity;

    public MainPeotvInstallListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (AppUtils.isPackageInstalled(activity, "com.peotv.peotvgo")) {
            Intent intent = activity.getPackageManager().getLaunchIntentForPackage("com.peotv.peotvgo");
            activity.startActivity(intent);
        } else {
            MainActivity.offerDialog.showMessage("Install PEOTV GO App", "Install PEOTV GO App");
            // The offer dialog is shared and static, so each click overwrites its button text and
            // replaces whatever listeners it held before.
            MainActivity.offerDialog.primaryButton.setText("INSTALL");
            MainActivity.offerDialog.primaryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (AppUtils.isNetworkAvailable(activity)) {
                        MainActivity.offerDialog.hide();

                        try {
                            // ActivityNotFoundException is thrown when no installed app handles
                            // market: links, so the catch opens the https Google Play page in a
                            // browser instead.
                            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.peotv.peotvgo")));
                        } catch (ActivityNotFoundException anfe) {
                            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.peotv.peotvgo")));
                        }
                    } else {
                        AppUtils.showMessageDialog(activity, "No Internet", activity.getString(R.string.network_error_msg_english));
                        // Every loading and content section is hidden so only the no-internet
                        // layout stays visible, leaving the screen in one consistent offline
                        // state.
                        activity.loadingLayout.setVisibility(View.GONE);
                        activity.billLoadingLayout.setVisibility(View.GONE);
                        activity.billDetailsLayout.setVisibility(View.GONE);
                        activity.billMainBody.setVisibility(View.GONE);

                        activity.billBodyLoadingLayout.setVisibility(View.GONE);
                        activity.registerLoadingLayout.setVisibility(View.GONE);

                        activity.statusLoadingLayout.setVisibility(View.GONE);
                        activity.statusLoadingLayout2.setVisibility(View.GONE);

                        activity.billBodyContentLayout.setVisibility(View.GONE);
                        activity.contentLayout.setVisibility(View.GONE);
                        activity.statusContentLayout.setVisibility(View.GONE);

                        activity.statusContentLayout2.setVisibility(View.GONE);
                        activity.bannerSliderLayout.setVisibility(View.GONE);
                        activity.otherServicesLayout.setVisibility(View.GONE);

                        activity.internalErrorLayout.setVisibility(View.GONE);
                        activity.noInternetLayout.setVisibility(View.VISIBLE);
                    }
                }
            });

            // The secondary button only closes the dialog without launching anything.
            MainActivity.offerDialog.secondaryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MainActivity.offerDialog.hide();
                }
            });
        }
    }
}
