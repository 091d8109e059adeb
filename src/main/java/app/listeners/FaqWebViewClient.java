/*
 * Web view client for the FAQ screen that switches FAQActivity among its loading, web content and
 * error layouts. A page start clears the failure flag, an error sets it and shows the error
 * layout, and a finished load shows the content only while the flag is still clear.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fenvirio.selfcare.FAQActivity;

public class FaqWebViewClient extends WebViewClient {

    public final FAQActivity activity;

    /**
     * Set by onReceivedError and cleared at each page start; it keeps onPageFinished, which still
     * fires after a failed load, from hiding the error layout.
     */
    private boolean loadFailed;

    public FaqWebViewClient(FAQActivity faqActivity) {
        super();
        activity = faqActivity;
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
        // Every load that finishes without an error switches to the web view and hides both the
        // error and loading layouts.
        activity.webErrorLayout.setVisibility(View.GONE);
        activity.loadingLayout.setVisibility(View.GONE);
        activity.faqWebView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        loadFailed = true;
        activity.webErrorText.setText("Web site loading error...");
        activity.faqWebView.setVisibility(View.GONE);
        activity.loadingLayout.setVisibility(View.GONE);
        activity.webErrorLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        activity.webErrorLayout.setVisibility(View.GONE);
        activity.faqWebView.setVisibility(View.GONE);
        activity.loadingLayout.setVisibility(View.VISIBLE);
        // Every link is loaded in this same web view behind the loading layout; returning true
        // tells the WebView that the client has handled the URL itself.
        view.loadUrl(url);
        return true;
    }

}
