/*
 * Robolectric tests for the landing screen of MainActivity. Each test logs in the mobile user,
 * launches the activity and polls with waitFor until its background loads have finished. Only then
 * does it check views, saved preferences and static fields on AppUtils and MainActivity. Tests
 * that change the network, the tokens or the server's data make the change before launch, so the
 * first load already sees it. Static fields outlive a single test, so tests that wait on them
 * reset them first.
 */
package com.fenvirio.selfcare;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import app.util.AppUtils;
import app.util.BannerAdapter;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import storage.PrefsUtils;

public class MainActivityTest extends AppTestBase {

    /**
     * Waits for three signals together: accounts fetched, bill data no longer pending, and a
     * non-empty broadband status. Checking accountsFetched alone could let assertions run before
     * the status text or the bill total is filled.
     */
    private MainActivity openMain() throws Exception {
        logIn(MOBILE_USER);
        MainActivity main = launch(MainActivity.class);
        waitFor(() -> main.accountsFetched && !main.billDataPending && main.bbStatusText.length() > 0);
        return main;
    }

    @Test
    public void landingPageShowsTheSelectedConnection() throws Exception {
        MainActivity main = openMain();
        // The user has two connections. The first, 0112345678, is selected at start, and its
        // broadband status ACTIVE is saved in preferences.
        assertEquals(2, main.accountSpinner.getAdapter().getCount());
        assertEquals("0112345678", PrefsUtils.getString(app, "SELECTED_TELEPHONE_NUMBER", ""));
        assertEquals("ACTIVE", PrefsUtils.getString(app, "BB_STATUS", ""));
        assertTrue(main.broadbandActive);
        // The expected key is the selected number with its leading 0 replaced by 94, so 0112345678
        // gives 94112345678.
        assertEquals("94112345678", AppUtils.subscribeIdKey);
        assertTrue(main.totalPayableText.getText().toString().startsWith("Rs. "));
        assertEquals(View.VISIBLE, main.bbHaveLayout.getVisibility());
    }

    @Test
    public void switchingTheConnectionReloadsThePage() throws Exception {
        MainActivity main = openMain();
        // Before switching, the spinner must be shown with a positive width. Both the spinner and
        // the logout button must end at or before the decor view's right edge.
        int screenWidth = main.getWindow().getDecorView().getWidth();
        int[] at = new int[2];
        main.accountSpinner.getLocationInWindow(at);
        assertTrue(main.accountSpinner.isShown() && main.accountSpinner.getWidth() > 0);
        assertTrue(at[0] >= 0 && at[0] + main.accountSpinner.getWidth() <= screenWidth);
        main.findViewById(R.id.btn_logout).getLocationInWindow(at);
        assertTrue(at[0] + main.findViewById(R.id.btn_logout).getWidth() <= screenWidth);
        // Position 1 is the second connection. The wait needs both the SUSPENDED status and
        // finished bill data, so the preference and layout checks below see the fully reloaded
        // page.
        main.accountSpinner.setSelection(1);
        waitFor(() -> "SUSPENDED".equals(main.bbStatusText.getText().toString()) && !main.billDataPending);
        // Switching saves both the telephone number and the account number of the new connection.
        assertEquals("0332223344", PrefsUtils.getString(app, "SELECTED_TELEPHONE_NUMBER", ""));
        assertEquals("0033222334", PrefsUtils.getString(app, "SELECTED_SLT_ACCOUNT_NUMBER", ""));
        // A suspended status clears broadbandActive and shows the register layout instead of
        // bbHaveLayout.
        assertFalse(main.broadbandActive);
        assertEquals(View.VISIBLE, main.bbRegisterLayout.getVisibility());
    }

    /** The URLs of the stand-in's banners of a category, in its order. */
    static String[] bannerUrls(String category) throws Exception {
        // Keeps the server's banner order and takes only banners whose categoryId equals the
        // argument. Both fields are read by name through UsageTest.field. A category with no
        // banners gives an empty array.
        List<String> urls = new ArrayList<>();
        for (Object banner : (List<?>) server("data", "banners")) {
            if (category.equals(UsageTest.field(banner, "categoryId"))) {
                urls.add((String) UsageTest.field(banner, "url"));
            }
        }
        return urls.toArray(new String[0]);
    }

    static BannerAdapter banners(MainActivity main) {
        // The cast holds only if the slider's adapter is a BannerAdapter, and callers wait for a
        // non-null adapter before calling this.
        return (BannerAdapter) main.bannerSlider.getSliderAdapter();
    }

    @Test
    public void bannerSliderShowsTheStandInsBanners() throws Exception {
        MainActivity main = openMain();
        // The adapter is only set once banners have loaded, so the test must wait for it to be
        // non-null.
        waitFor(() -> main.bannerSlider.getSliderAdapter() != null);
        String[] urls = bannerUrls("1");
        // Category 1 holds three banners. The adapter's images must match their URLs in the same
        // order, and the slider's first child must hold one view per banner.
        assertEquals(3, urls.length);
        assertArrayEquals(urls, banners(main).images);
        assertEquals(3, ((android.view.ViewGroup) main.bannerSlider.getChildAt(0)).getChildCount());
    }

    @Test
    public void withoutBannersTheSliderKeepsOneEmptyPage() throws Exception {
        ((List<?>) server("data", "banners")).clear();
        MainActivity main = openMain();
        waitFor(() -> main.bannerSlider.getSliderAdapter() != null);
        // With no banners, the adapter keeps a single empty-string image, so the slider still has
        // one page. The broadband layout is unaffected.
        assertArrayEquals(new String[] {""}, banners(main).images);
        assertEquals(View.VISIBLE, main.bbHaveLayout.getVisibility());
    }

    @Test
    public void megaLineOfferOpensItsServiceRequest() throws Exception {
        MainActivity main = openMain();
        // The started intent is taken with nextStarted and passed to launch, so the form receives
        // the same source extra the button set.
        main.findViewById(R.id.btn_megaLine).performClick();
        Intent next = nextStarted(main);
        assertEquals("MegaLine", next.getStringExtra("source"));
        ServiceRequestActivity form = launch(ServiceRequestActivity.class, next);
        // For the MegaLine source, the form takes the Acme Megaline subtitle and ticks both
        // broadband and voice, with voice locked.
        assertEquals("Acme Megaline", form.subtitleText.getText().toString());
        assertTrue(form.broadbandCheck.isChecked() && form.voiceCheck.isChecked());
        assertFalse(form.voiceCheck.isEnabled());
    }

    /**
     * Counts recorded request paths that end with getServiceDetailsUrl. The list is first copied,
     * so the stream runs over a snapshot rather than the live list.
     */
    static long servicesRequests() {
        try {
            return new ArrayList<>((List<?>) server("requests")).stream()
                    .filter(path -> ((String) path).endsWith("getServiceDetailsUrl")).count();
        } catch (Exception e) {
            // Wrapping the checked exception lets callers, including the waitFor lambda below, use
            // this without declaring one.
            throw new AssertionError(e);
        }
    }

    @Test
    public void eachLoadSendsOneServicesRequest() throws Exception {
        MainActivity main = openMain();
        // A fixed 1.5 s pause gives any second services request time to arrive, so the count of 1
        // proves the first load sent exactly one.
        long end = System.currentTimeMillis() + 1500;
        waitFor(() -> System.currentTimeMillis() > end);
        assertEquals(1, servicesRequests());
        // Refresh must add exactly one more request. The same 1.5 s pause follows before the count
        // is checked against 2.
        main.refreshButton.performClick();
        waitFor(() -> servicesRequests() >= 2);
        long end2 = System.currentTimeMillis() + 1500;
        waitFor(() -> System.currentTimeMillis() > end2);
        assertEquals(2, servicesRequests());
    }

    @Test
    public void switchingToAConnectionWithoutBroadbandClearsItsUsage() throws Exception {
        // Both statics survive between tests. Without this reset, the wait below could pass on
        // values an earlier test left behind.
        MainActivity.usageList = new ArrayList<>();
        AppUtils.usageEnabled = false;
        MainActivity main = openMain();
        waitFor(() -> AppUtils.usageEnabled && !MainActivity.usageList.isEmpty());
        // Switching to the suspended connection must empty the usage list and turn off the usage,
        // bonus data and extra GB flags.
        main.accountSpinner.setSelection(1);
        waitFor(() -> "SUSPENDED".equals(main.bbStatusText.getText().toString()));
        assertTrue(MainActivity.usageList.isEmpty());
        assertFalse(AppUtils.usageEnabled || AppUtils.bonusDataEnabled || AppUtils.extraGbEnabled);
    }

    @Test
    public void withoutNetworkTheRetryReloads() throws Exception {
        // The current NetworkInfo is saved before it is removed, so the same network can be
        // restored for the retry.
        logIn(MOBILE_USER);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        MainActivity main = launch(MainActivity.class);
        // With no active network at launch, the activity shows noInternetLayout straight away.
        assertEquals(View.VISIBLE, main.noInternetLayout.getVisibility());
        // The network is restored before retry. accountsFetched turning true shows that retry ran
        // a full load, after which the no-internet layout is gone.
        shadowOf(cm).setActiveNetworkInfo(network);
        main.retryButton.performClick();
        waitFor(() -> main.accountsFetched);
        assertEquals(View.GONE, main.noInternetLayout.getVisibility());
    }

    @Test
    public void logOutClearsTheSessionAndOpensLogin() throws Exception {
        MainActivity main = openMain();
        // The database is created first, so the later check proves that logout deleted it rather
        // than that it never existed.
        app.openOrCreateDatabase("kangarooDB", Context.MODE_PRIVATE, null).close();
        main.logoutButton.performClick();
        // Logout first asks for confirmation, and the OK button of the static logoutDialog
        // confirms it.
        MainActivity.logoutDialog.okButton.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Each default differs from the expected value, so an untouched key fails. The flag must
        // be stored false, the token stored empty and the selected number reset to NA.
        assertFalse(PrefsUtils.getBoolean(app, "IS_CLIENT_LOGGED", true));
        assertEquals("", PrefsUtils.getString(app, "ACCESS_TOKEN", "x"));
        assertEquals("NA", PrefsUtils.getString(app, "SELECTED_TELEPHONE_NUMBER", ""));
        assertFalse(app.getDatabasePath("kangarooDB").exists());
    }

    @Test
    public void expiredAccessTokenIsRefreshed() throws Exception {
        logIn(MOBILE_USER);
        // An already expired token makes the first request need a refresh. The test passes once a
        // different token has been stored.
        PrefsUtils.putString(app, "ACCESS_TOKEN", "expired");
        MainActivity main = launch(MainActivity.class);
        waitFor(() -> main.accountsFetched && main.bbStatusText.length() > 0);
        assertFalse("expired".equals(PrefsUtils.getString(app, "ACCESS_TOKEN", "")));
    }

    @Test
    public void refusedRefreshSignsOut() throws Exception {
        logIn(MOBILE_USER);
        // With the refresh token revoked as well, the refresh is refused. The activity then shows
        // the session-expired dialog and clears the logged-in flag.
        PrefsUtils.putString(app, "ACCESS_TOKEN", "expired");
        PrefsUtils.putString(app, "REFRESH_TOKEN", "revoked");
        launch(MainActivity.class);
        // latestDialogText is null until a dialog exists, so it is checked before contains is
        // called.
        waitFor(() -> latestDialogText() != null && latestDialogText().contains("Your session expired"));
        assertFalse(PrefsUtils.getBoolean(app, "IS_CLIENT_LOGGED", true));
    }
}
