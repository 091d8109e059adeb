package com.fenvirio.selfcare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;

import app.util.AppUtils;

import org.junit.Test;

import storage.PrefsUtils;

public class MainActivityTest extends AppTestBase {

    private MainActivity openMain() throws Exception {
        logIn(MOBILE_USER);
        MainActivity main = launch(MainActivity.class);
        waitFor(() -> main.accountsFetched && !main.billDataPending && main.bbStatusText.length() > 0);
        return main;
    }

    @Test
    public void landingPageShowsTheSelectedConnection() throws Exception {
        MainActivity main = openMain();
        assertEquals(2, main.accountSpinner.getAdapter().getCount());
        assertEquals("0112345678", PrefsUtils.getString(app, "SELECTED_TELEPHONE_NUMBER", ""));
        assertEquals("ACTIVE", PrefsUtils.getString(app, "BB_STATUS", ""));
        assertTrue(main.broadbandActive);
        assertEquals("94112345678", AppUtils.subscribeIdKey);
        assertTrue(main.totalPayableText.getText().toString().startsWith("Rs. "));
        assertEquals(View.VISIBLE, main.bbHaveLayout.getVisibility());
    }

    @Test
    public void switchingTheConnectionReloadsThePage() throws Exception {
        MainActivity main = openMain();
        main.accountSpinner.setSelection(1);
        waitFor(() -> "SUSPENDED".equals(main.bbStatusText.getText().toString()) && !main.billDataPending);
        assertEquals("0332223344", PrefsUtils.getString(app, "SELECTED_TELEPHONE_NUMBER", ""));
        assertEquals("0033222334", PrefsUtils.getString(app, "SELECTED_SLT_ACCOUNT_NUMBER", ""));
        assertFalse(main.broadbandActive);
        assertEquals(View.VISIBLE, main.bbRegisterLayout.getVisibility());
    }

    @Test
    public void withoutNetworkTheRetryReloads() throws Exception {
        logIn(MOBILE_USER);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        MainActivity main = launch(MainActivity.class);
        assertEquals(View.VISIBLE, main.noInternetLayout.getVisibility());
        shadowOf(cm).setActiveNetworkInfo(network);
        main.retryButton.performClick();
        waitFor(() -> main.accountsFetched);
        assertEquals(View.GONE, main.noInternetLayout.getVisibility());
    }

    @Test
    public void logOutClearsTheSessionAndOpensLogin() throws Exception {
        MainActivity main = openMain();
        app.openOrCreateDatabase("kangarooDB", Context.MODE_PRIVATE, null).close();
        main.logoutButton.performClick();
        MainActivity.bannerAdapter.okButton.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertFalse(PrefsUtils.getBoolean(app, "IS_CLIENT_LOGGED", true));
        assertEquals("", PrefsUtils.getString(app, "ACCESS_TOKEN", "x"));
        assertEquals("NA", PrefsUtils.getString(app, "SELECTED_TELEPHONE_NUMBER", ""));
        assertFalse(app.getDatabasePath("kangarooDB").exists());
    }

    @Test
    public void expiredAccessTokenIsRefreshed() throws Exception {
        logIn(MOBILE_USER);
        PrefsUtils.putString(app, "ACCESS_TOKEN", "expired");
        MainActivity main = launch(MainActivity.class);
        waitFor(() -> main.accountsFetched && main.bbStatusText.length() > 0);
        assertFalse("expired".equals(PrefsUtils.getString(app, "ACCESS_TOKEN", "")));
    }

    @Test
    public void refusedRefreshSignsOut() throws Exception {
        logIn(MOBILE_USER);
        PrefsUtils.putString(app, "ACCESS_TOKEN", "expired");
        PrefsUtils.putString(app, "REFRESH_TOKEN", "revoked");
        launch(MainActivity.class);
        waitFor(() -> latestDialogText() != null && latestDialogText().contains("Your session expired"));
        assertFalse(PrefsUtils.getBoolean(app, "IS_CLIENT_LOGGED", true));
    }
}
