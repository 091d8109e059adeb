/*
 * Drives a web screen's three layouts from page events: loading while a page loads, the web view
 * once it finishes, and an error message if loading fails. The loadFailed flag is reset when each
 * page starts and set on error. It keeps a failed page's finish event from showing the web view
 * over the error layout.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fenvirio.selfcare.WebViewActivity;

public class WebViewStatusClient extends WebViewClient {
    public final WebViewActivity activity;
    /**
     * Set by onReceivedError and cleared by onPageStarted; only onPageFinished reads it.
     */
    public boolean loadFailed;

    public WebViewStatusClient(WebViewActivity activity) {
        this.activity = activity;
    }

    public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        super.onPageStarted(webView, url, bitmap);
        this.loadFailed = false;
    }

    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        if (this.loadFailed) {
            return;
        }
        this.activity.errorLayout.setVisibility(View.GONE);
        this.activity.loadingLayout.setVisibility(View.GONE);
        this.activity.webView.setVisibility(View.VISIBLE);
    }

    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        this.loadFailed = true;
        this.activity.errorMessage.setText("Web site loading error...");
        this.activity.webView.setVisibility(View.GONE);
        this.activity.loadingLayout.setVisibility(View.GONE);
        this.activity.errorLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Every link is loaded in this same web view after switching to the loading layout. Returning
     * true tells WebView that the client has handled the URL itself.
     */
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        this.activity.errorLayout.setVisibility(View.GONE);
        this.activity.webView.setVisibility(View.GONE);
        this.activity.loadingLayout.setVisibility(View.VISIBLE);
        webView.loadUrl(url);
        return true;
    }
}
