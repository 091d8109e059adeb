/*
 * Robolectric tests for the app's web screens: the FAQ activity's tabbed web view, the
 * smart-solutions tiles that open web pages or a partner app, and WebViewActivity's loading, error
 * and back handling. Each test starts an activity with the base class's launch, clicks its views,
 * and reads Robolectric shadows for the last loaded URL and the next started intent. Page events
 * are simulated by calling the shadow's WebViewClient callbacks directly, because Robolectric's
 * web view loads nothing, so the order of those calls is what each test controls.
 */
package com.fenvirio.selfcare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.view.View;

import app.model.AppConfig;
import app.util.AppUtils;

import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.Test;

public class WebPagesTest extends AppTestBase {

    @Test
    public void faqTabsLoadTheirPagesAndShowLoadErrors() throws Exception {
        FAQActivity faq = launch(FAQActivity.class);
        assertEquals("https://banners.example/faq/voice.php", shadowOf(faq.faqWebView).getLastLoadedUrl());
        faq.peoTvText.performClick();
        assertEquals(View.VISIBLE, faq.loadingLayout.getVisibility());
        // Switching tabs must start a new load and show the loading layout before any page reports
        // finished.
        assertTrue(shadowOf(faq.faqWebView).getLastLoadedUrl().contains("/faq/"));
        faq.generalText.performClick();
        String general = shadowOf(faq.faqWebView).getLastLoadedUrl();
        faq.billText.performClick();
        // The URL captured from the general tab is compared after the bill click, so the two tabs
        // must load different pages.
        assertTrue(!general.equals(shadowOf(faq.faqWebView).getLastLoadedUrl()));
        shadowOf(faq.faqWebView).getWebViewClient().onPageFinished(faq.faqWebView, general);
        assertEquals(View.VISIBLE, faq.faqWebView.getVisibility());
        // The error is reported after a finished page, so it must hide the web view and replace it
        // with the error layout and its message.
        shadowOf(faq.faqWebView).getWebViewClient().onReceivedError(faq.faqWebView, -2, "offline", general);
        assertEquals(View.VISIBLE, faq.webErrorLayout.getVisibility());
        assertEquals(View.GONE, faq.faqWebView.getVisibility());
        assertEquals("Web site loading error...", faq.webErrorText.getText().toString());
    }

    @Test
    public void faqLoadErrorStaysShownWhenThePageReportsFinished() throws Exception {
        FAQActivity faq = launch(FAQActivity.class);
        String url = shadowOf(faq.faqWebView).getLastLoadedUrl();
        // The error comes before the finish here; the later onPageFinished must not bring the web
        // view back.
        shadowOf(faq.faqWebView).getWebViewClient().onReceivedError(faq.faqWebView, -2, "offline", url);
        shadowOf(faq.faqWebView).getWebViewClient().onPageFinished(faq.faqWebView, url);
        assertEquals(View.VISIBLE, faq.webErrorLayout.getVisibility());
        assertEquals(View.GONE, faq.faqWebView.getVisibility());
    }

    @Test
    public void smartSolutionTilesOpenWebPagesWhenOnline() throws Exception {
        SmartSolutionsActivity smart = launch(SmartSolutionsActivity.class);
        smart.cctvLayout.performClick();
        Intent page = nextStarted(smart);
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(AppConfig.cctvUrl, page.getStringExtra("URL"));

        // Clearing the active network info makes the device look offline, so the next tile click
        // must start nothing and show a dialog instead.
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        smart.smartHomeLayout.performClick();
        assertNull(shadowOf(smart).getNextStartedActivity());
        assertTrue(latestDialogText().contains("No Internet"));
    }

    @Test
    public void partnerTileLaunchesTheAppOrItsStorePage() throws Exception {
        SmartSolutionsActivity smart = launch(SmartSolutionsActivity.class);
        smart.kimakiLayout.performClick();
        // No activity resolves the market intent here, but Robolectric only records it, so the
        // first click's store intent is what gets started.
        assertTrue(shadowOf(smart).getNextStartedActivity().getData().toString().startsWith("market://details?id=com.arimac.slt"));
        // With activity checking on, the unresolved market intent fails to start, and the tile
        // falls back to an intent that carries the Play Store web URL.
        shadowOf(app).checkActivities(true);
        smart.kimakiLayout.performClick();
        assertEquals(AppConfig.playStoreUrl, shadowOf(smart).getNextStartedActivity().getStringExtra("URL"));
        // Checking is switched off again so that the later launch intent is recorded rather than
        // resolved against the shadow package manager.
        shadowOf(app).checkActivities(false);

        PackageInfo partner = new PackageInfo();
        partner.packageName = "com.arimac.slt";
        shadowOf(app.getPackageManager()).installPackage(partner);
        // Registering a launcher activity for the installed package lets the package manager build
        // a launch intent for it, so the tile opens the app itself.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.arimac.slt");
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = partner.packageName;
        info.activityInfo.name = partner.packageName + ".Main";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(launcher, info);
        smart.kimakiLayout.performClick();
        assertEquals("com.arimac.slt", shadowOf(smart).getNextStartedActivity().getPackage());
    }

    @Test
    public void antivirusTileOpensLandingPageWithJwt() throws Exception {
        // The subscriber id is set before launch because the landing URL is built from it as bbId.
        AppUtils.subscribeIdKey = "94112345678";
        SmartSolutionsActivity smart = launch(SmartSolutionsActivity.class);
        smart.kasperskyLayout.performClick();
        String url = nextStarted(smart).getStringExtra("URL");
        assertTrue(url.startsWith("https://landing.example/landingpage?bbId=94112345678&jwt="));
        // The generated token must be accepted (200), while the same URL with one extra character
        // must be rejected (401).
        assertEquals(200, ((HttpURLConnection) new URL(url).openConnection()).getResponseCode());
        assertEquals(401, ((HttpURLConnection) new URL(url + "x").openConnection()).getResponseCode());
    }

    @Test
    public void webViewLoadsUrlShowsStatesAndGoesBackThroughHistory() throws Exception {
        WebViewActivity web = launch(WebViewActivity.class, new Intent(app, WebViewActivity.class)
                .putExtra("URL", AppConfig.cctvUrl).putExtra("title", "CCTV"));
        assertEquals(AppConfig.cctvUrl, shadowOf(web.webView).getLastLoadedUrl());
        assertEquals("CCTV", web.titleText.getText().toString());
        shadowOf(web.webView).getWebViewClient().shouldOverrideUrlLoading(web.webView, AppConfig.goUrl);
        assertEquals(View.VISIBLE, web.loadingLayout.getVisibility());
        shadowOf(web.webView).getWebViewClient().onReceivedError(web.webView, -2, "offline", AppConfig.goUrl);
        assertEquals(View.VISIBLE, web.errorLayout.getVisibility());
        // A finish that follows an error leaves the error layout shown.
        shadowOf(web.webView).getWebViewClient().onPageFinished(web.webView, AppConfig.goUrl);
        assertEquals(View.VISIBLE, web.errorLayout.getVisibility());
        // A new page start clears the error, so the finish after it hides the error layout.
        shadowOf(web.webView).getWebViewClient().onPageStarted(web.webView, AppConfig.goUrl, null);
        shadowOf(web.webView).getWebViewClient().onPageFinished(web.webView, AppConfig.goUrl);
        assertEquals(View.GONE, web.errorLayout.getVisibility());

        // Back goes through the web view's history while it can go back and finishes the activity
        // once it cannot.
        shadowOf(web.webView).setCanGoBack(true);
        web.onBackPressed();
        assertEquals(1, shadowOf(web.webView).getGoBackInvocations());
        shadowOf(web.webView).setCanGoBack(false);
        web.onBackPressed();
        assertTrue(web.isFinishing());

        WebViewActivity none = launch(WebViewActivity.class, new Intent(app, WebViewActivity.class).putExtra("title", "X"));
        // With no URL extra the web view loads the literal "NA".
        assertEquals("NA", shadowOf(none.webView).getLastLoadedUrl());
    }
}
