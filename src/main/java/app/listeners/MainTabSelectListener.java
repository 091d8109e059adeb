/*
 * Switches the main screen between its broadband, PEO and voice panels on bottom-navigation taps,
 * and for the fourth tab hands off to a separate selfcare app. The panel tabs act only once
 * accountsFetched is set, and they pick sub-layouts from the broadbandActive and peoActive flags
 * on MainActivity. The fourth tab launches the other app if it is installed. Otherwise it shows
 * the static offerDialog and attaches install and cancel handlers to its buttons on each tap.
 * Every branch returns true.
 */
package app.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;
import android.view.View;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.fenvirio.selfcare.MainActivity;
import com.fenvirio.selfcare.R;

import app.util.AppUtils;

public class MainTabSelectListener implements BottomNavigationView.OnNavigationItemSelectedListener {
    private final MainActivity activity;

    public MainTabSelectListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.page_1:
                // Before accounts are fetched the tap changes no panel, but it still returns true,
                // so the tab is shown as selected.
                if (this.activity.accountsFetched) {
                    this.activity.bbScreen.setVisibility(View.VISIBLE);
                    this.activity.peoScreen.setVisibility(View.GONE);
                    this.activity.voiceScreen.setVisibility(View.GONE);

                    // An active broadband service shows the usage and speed-status views;
                    // otherwise only the registration layout is shown.
                    if (this.activity.broadbandActive) {
                        this.activity.bbRegisterLayout.setVisibility(View.GONE);
                        this.activity.bbHaveLayout.setVisibility(View.VISIBLE);
                        this.activity.bbSpeedStatusLayout.setVisibility(View.VISIBLE);
                        MainActivity.bbSpeedStatusView.setVisibility(View.VISIBLE);
                    } else {
                        this.activity.bbRegisterLayout.setVisibility(View.VISIBLE);
                        this.activity.bbHaveLayout.setVisibility(View.GONE);
                        this.activity.bbSpeedStatusLayout.setVisibility(View.GONE);
                        MainActivity.bbSpeedStatusView.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.page_2:
                if (this.activity.accountsFetched) {
                    this.activity.bbScreen.setVisibility(View.GONE);
                    this.activity.peoScreen.setVisibility(View.VISIBLE);
                    this.activity.voiceScreen.setVisibility(View.GONE);

                    // peoActive chooses between the item picker and the PEO registration layout.
                    if (this.activity.peoActive) {
                        this.activity.itemPicker.setVisibility(View.VISIBLE);
                        this.activity.peoRegisterLayout.setVisibility(View.GONE);

                    } else {
                        this.activity.itemPicker.setVisibility(View.GONE);
                        this.activity.peoRegisterLayout.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case R.id.page_3:
                if (this.activity.accountsFetched) {
                    this.activity.bbScreen.setVisibility(View.GONE);
                    this.activity.peoScreen.setVisibility(View.GONE);
                    // The voice panel has no sub-layouts to choose from, so only the three panels
                    // are toggled.
                    this.activity.voiceScreen.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.page_4:
                // When the app is installed, it is started through the launch intent the package
                // manager returns for the same package name.
                if (AppUtils.isPackageInstalled(this.activity, "com.mobitel.selfcare")) {
                    Intent launchIntent = this.activity.getPackageManager().getLaunchIntentForPackage("com.mobitel.selfcare");
                    this.activity.startActivity(launchIntent);
                } else {
                    // show() is called before the button text and listeners are set. The listeners
                    // are created again on every tap of this tab and replace earlier ones on the
                    // shared static dialog.
                    MainActivity.offerDialog.show("Install Mobitel Selfcare App", "Install Selfcare App to view your Mobitel usage and status");
                    MainActivity.offerDialog.positiveButton.setText("INSTALL");

                    MainActivity.offerDialog.positiveButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Connectivity is checked when the install button is pressed, not when
                            // the tab is tapped.
                            if (AppUtils.isNetworkAvailable(MainTabSelectListener.this.activity)) {
                                MainActivity.offerDialog.dismiss();
                                // Open the store app, falling back to the web store
                                try {
                                    // ActivityNotFoundException is thrown when no installed app
                                    // handles the market: scheme, and the catch then opens the
                                    // same listing as a web URL.
                                    MainTabSelectListener.this.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.mobitel.selfcare&hl=en&gl=US")));
                                } catch (ActivityNotFoundException e) {
                                    MainTabSelectListener.this.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.mobitel.selfcare&hl=en&gl=US")));
                                }

                            } else {
                                // Without a network, every loading, content, banner and error
                                // layout of the main screen is hidden and only noInternetLayout
                                // stays visible, so the main screen shows its offline state behind
                                // the dialog.
                                AppUtils.showMessageDialog(MainTabSelectListener.this.activity, "No Internet", MainTabSelectListener.this.activity.getString(R.string.network_error_msg_english));

                                MainTabSelectListener.this.activity.loadingLayout.setVisibility(View.GONE);
                                MainTabSelectListener.this.activity.billLoadingLayout.setVisibility(View.GONE);
                                MainTabSelectListener.this.activity.bbBodyLayout.setVisibility(View.GONE);
                                MainTabSelectListener.this.activity.billMainBody.setVisibility(View.GONE);
                                MainTabSelectListener.this.activity.billBodyLoadingLayout.setVisibility(View.GONE);
                                MainTabSelectListener.this.activity.registerLoadingLayout.setVisibility(View.GONE);
                                MainTabSelectListener.this.activity.statusLoadingLayout.setVisibility(View.GONE);
                                MainTabSelectListener.this.activity.statusLoadingLayout2.setVisibility(View.GONE);
                                MainTabSelectListener.this.activity.billBodyContentLayout.setVisibility(View.GONE);
                                MainTabSelectListener.this.activity.billDataLayout.setVisibility(View.GONE);
                                MainTabSelectListener.this.activity.statusContentLayout.setVisibility(View.GONE);
                                MainTabSelectListener.this.activity.statusContentLayout2.setVisibility(View.GONE);
                                MainTabSelectListener.this.activity.bannerSliderLayout.setVisibility(View.GONE);
                                MainTabSelectListener.this.activity.otherServicesLayout.setVisibility(View.GONE);
                                MainTabSelectListener.this.activity.internalErrorLayout.setVisibility(View.GONE);
                                MainTabSelectListener.this.activity.noInternetLayout.setVisibility(View.VISIBLE);
                            }
                        }
                    });

                    MainActivity.offerDialog.negativeButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Cancel closes the dialog, checks the first item of the navigation
                            // view and unchecks the first bottom-navigation item.
                            MainActivity.offerDialog.dismiss();
                            MainActivity.navigationView.getMenu().getItem(0).setChecked(true);
                            MainActivity.bottomNavigation.getMenu().getItem(0).setChecked(false);
                        }
                    });
                }
                break;
        }
        return true;
    }
}
