/*
 * Robolectric tests for what MainActivity opens: service tabs on the static navigationView,
 * bottomNavigation shortcuts, partner-app and account buttons, and the PEO carousel. Each test
 * opens the landing page through openMain. It then checks view visibility, the text of the latest
 * dialog, or the intents recorded by the activity's Robolectric shadow. Partner apps are simulated
 * by registering packages with the shadow package manager, and offline cases drop the active
 * network through the shadow connectivity manager.
 */
package com.fenvirio.selfcare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.view.View;

import app.model.AppConfig;
import app.util.AppUtils;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPackageManager;

public class MainNavigationTest extends AppTestBase {

    /**
     * Beyond accounts, bill data and broadband status, this also waits until one of the two
     * call-forward views is visible. callForwardStatusFollowsTheConnection reads those views
     * immediately.
     */
    MainActivity openMain() throws Exception {
        logIn(MOBILE_USER);
        MainActivity main = launch(MainActivity.class);
        waitFor(() -> main.accountsFetched && !main.billDataPending && main.bbStatusText.length() > 0
                && (main.callForwardActiveView.getVisibility() == View.VISIBLE || main.callForwardActivateView.getVisibility() == View.VISIBLE));
        return main;
    }

    /** Lets the landing page's last replies arrive before the next test restarts the stand-in. */
    @After
    public void settle() throws Exception {
        // The deadline is fixed before the wait, so waitFor polls for one second and then returns.
        long end = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    @Test
    public void serviceTabsSwitchPanels() throws Exception {
        MainActivity main = openMain();
        // page_2 shows the PEO screen and its item picker and hides broadband. page_3 shows voice
        // and hides PEO. page_1 returns to broadband with bbHaveLayout, because the first
        // connection has active broadband.
        MainActivity.navigationView.setSelectedItemId(R.id.page_2);
        assertEquals(View.VISIBLE, main.peoScreen.getVisibility());
        assertEquals(View.VISIBLE, main.itemPicker.getVisibility());
        assertEquals(View.GONE, main.bbScreen.getVisibility());
        MainActivity.navigationView.setSelectedItemId(R.id.page_3);
        assertEquals(View.VISIBLE, main.voiceScreen.getVisibility());
        assertEquals(View.GONE, main.peoScreen.getVisibility());
        MainActivity.navigationView.setSelectedItemId(R.id.page_1);
        assertEquals(View.VISIBLE, main.bbScreen.getVisibility());
        assertEquals(View.VISIBLE, main.bbHaveLayout.getVisibility());
        // The page_4 tab produces a dialog offering to install the Mobitel app.
        MainActivity.navigationView.setSelectedItemId(R.id.page_4);
        assertTrue(latestDialogText().contains("Install Mobitel Selfcare App"));
    }

    @Test
    public void callForwardStatusFollowsTheConnection() throws Exception {
        MainActivity main = openMain();
        // Call forwarding is off for the first connection, so the activate view shows. The second
        // connection has it on, which shows the active view and stores 0771234567 in
        // AppUtils.callForwardNumber.
        assertEquals(View.VISIBLE, main.callForwardActivateView.getVisibility());
        main.accountSpinner.setSelection(1);
        waitFor(() -> main.callForwardActiveView.getVisibility() == View.VISIBLE && !main.billDataPending);
        assertEquals(View.GONE, main.callForwardActivateView.getVisibility());
        assertEquals("0771234567", AppUtils.callForwardNumber);
    }

    @Test
    public void partnerAppsLaunchOrOfferInstall() throws Exception {
        MainActivity main = openMain();
        // Registers com.peotv.peotvgo as installed, with an activity carrying a MAIN/LAUNCHER
        // filter. That filter is what a launch-intent lookup for a package matches, so the PEO GO
        // button can start the app.
        PackageInfo peotv = new PackageInfo();
        peotv.packageName = "com.peotv.peotvgo";
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        pm.installPackage(peotv);
        ComponentName launcher = new ComponentName("com.peotv.peotvgo", "com.peotv.peotvgo.Main");
        pm.addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(launcher, filter);
        main.findViewById(R.id.btn_peoGo).performClick();
        // Only the package is compared, since the recorded intent is the one the app built for
        // launching.
        assertEquals("com.peotv.peotvgo", shadowOf(main).getNextStartedActivity().getComponent().getPackageName());

        // The Wi-Fi app is not registered, so its button offers an install. Confirming opens the
        // market page for com.fon.wifi.slt.
        main.findViewById(R.id.btn_fonWifi).performClick();
        assertTrue(latestDialogText().contains("Install novago App"));
        MainActivity.offerDialog.positiveButton.performClick();
        assertEquals("market://details?id=com.fon.wifi.slt", shadowOf(main).getNextStartedActivity().getDataString());

        // The storage button starts a screen titled ACME STORAGE, and rate-app opens the market
        // page for com.example.selfcare.
        main.findViewById(R.id.btn_storage).performClick();
        assertEquals("ACME STORAGE", shadowOf(main).getNextStartedActivity().getStringExtra("title"));
        main.findViewById(R.id.btn_rateApp).performClick();
        assertEquals("market://details?id=com.example.selfcare", shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void installOfferOfflineShowsNoInternet() throws Exception {
        MainActivity main = openMain();
        // The network is dropped after the install offer appears but before it is confirmed.
        // Confirming offline swaps the main content for the no-internet layout.
        main.findViewById(R.id.btn_fonWifi).performClick();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        MainActivity.offerDialog.positiveButton.performClick();
        assertEquals(View.VISIBLE, main.noInternetLayout.getVisibility());
        assertEquals(View.GONE, main.mainContentLayout.getVisibility());
    }

    @Test
    public void accountButtonsOpenTheirScreens() throws Exception {
        MainActivity main = openMain();
        // Add account is started for a result and manage connections plainly, so each is read from
        // its own shadow queue.
        main.addAccountButton.performClick();
        assertEquals(AddAccountActivity.class.getName(), shadowOf(main).getNextStartedActivityForResult().intent.getComponent().getClassName());
        main.findViewById(R.id.btn_manageConnections).performClick();
        assertEquals(ManageConnectionActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void bottomNavigationOpensEachScreen() throws Exception {
        MainActivity main = openMain();
        // One shadow serves all five taps. Each getNextStartedActivity call removes the intent it
        // returns, so every check reads the one just started.
        ShadowActivity shadow = shadowOf(main);
        MainActivity.bottomNavigation.setSelectedItemId(R.id.page_1);
        assertEquals(SmartSolutionsActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        MainActivity.bottomNavigation.setSelectedItemId(R.id.page_2);
        Intent shop = shadow.getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), shop.getComponent().getClassName());
        // The shop tab opens a WebViewActivity on AppConfig.shopUrl titled Hot Devices.
        assertEquals(AppConfig.shopUrl, shop.getStringExtra("URL"));
        assertEquals("Hot Devices", shop.getStringExtra("title"));
        MainActivity.bottomNavigation.setSelectedItemId(R.id.page_3);
        // page_3 starts the service-request flow with the source New Service.
        assertEquals("New Service", shadow.getNextStartedActivity().getStringExtra("source"));
        MainActivity.bottomNavigation.setSelectedItemId(R.id.page_4);
        // Bill history is started for a result with request code 3000.
        ShadowActivity.IntentForResult bills = shadow.getNextStartedActivityForResult();
        assertEquals(BillHistoryActivity.class.getName(), bills.intent.getComponent().getClassName());
        assertEquals(3000, bills.requestCode);
        MainActivity.bottomNavigation.setSelectedItemId(R.id.page_5);
        Intent faults = shadow.getNextStartedActivity();
        assertEquals(FaultActivity.class.getName(), faults.getComponent().getClassName());
        // The fault screen receives the first connection's number as tel_no.
        assertEquals("0112345678", faults.getStringExtra("tel_no"));
    }

    @Test
    public void billAndFaultTabsWaitForTheConnections() throws Exception {
        // With no network, the connections never load, so tapping the bill and fault tabs must
        // start no activity at all.
        logIn(MOBILE_USER);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        MainActivity main = launch(MainActivity.class);
        MainActivity.bottomNavigation.setSelectedItemId(R.id.page_4);
        MainActivity.bottomNavigation.setSelectedItemId(R.id.page_5);
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void peoCarouselShowsSubscribedPackages() throws Exception {
        MainActivity main = openMain();
        MainActivity.navigationView.setSelectedItemId(R.id.page_2);
        // The carousel fills after the PEO data arrives, and it must end with exactly one card.
        waitFor(() -> main.itemPicker.getChildCount() == 1);
        String card = allText(main.itemPicker.getChildAt(0));
        assertTrue(card.contains("Value\n") && card.contains("ACTIVE\n"));
        // The static voiceList's first entry carries the same Value title as the card.
        assertEquals("Value", MainActivity.voiceList.get(0).title);
        // The card's more button opens the PEO package list.
        main.itemPicker.getChildAt(0).findViewById(R.id.btn_peo_pkg_more_in).performClick();
        assertEquals(PEOPackageListActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void usageTileNeedsActiveBroadband() throws Exception {
        MainActivity main = openMain();
        // On the suspended connection, the usage tile shows an insufficient-permissions dialog and
        // starts nothing.
        main.accountSpinner.setSelection(1);
        waitFor(() -> "SUSPENDED".equals(main.bbStatusText.getText().toString()) && !main.billDataPending);
        main.findViewById(R.id.btn_bbUsage).performClick();
        assertTrue(latestDialogText().contains("Insufficient permissions"));
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }
}
