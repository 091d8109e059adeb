/*
 * WebViewClient for the terms screen that switches the activity between its loading, error and web
 * layouts. loadFailed is reset when each page starts and set by onReceivedError. It stops
 * onPageFinished, which WebView still calls after an error, from covering the error layout with
 * the web view. Links load in the same view with the loading layout shown.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fenvirio.selfcare.TNCactivityPDF;

public class TncWebViewClient extends WebViewClient {

    private final TNCactivityPDF activity;
    private boolean loadFailed;

    public TncWebViewClient(TNCactivityPDF activity) {
        this.activity = activity;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        loadFailed = false;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (loadFailed) {
            return;
        }
        activity.errorLayout.setVisibility(View.GONE);
        activity.loadingLayout.setVisibility(View.GONE);
        activity.webView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        loadFailed = true;
        activity.errorMessage.setText("Web site loading error...");
        activity.webView.setVisibility(View.GONE);
        activity.loadingLayout.setVisibility(View.GONE);
        activity.errorLayout.setVisibility(View.VISIBLE);

    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        activity.errorLayout.setVisibility(View.GONE);
        activity.webView.setVisibility(View.GONE);
        activity.loadingLayout.setVisibility(View.VISIBLE);
        view.loadUrl(url);
        // Returning true after calling loadUrl marks the navigation as handled here, so WebView
        // does not start a second load of the same URL.
        return true;
    }
}
