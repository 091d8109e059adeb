package app.listeners;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fenvirio.selfcare.FAQActivity;

public class FaqWebViewClient extends WebViewClient {

    public final FAQActivity activity;

    public FaqWebViewClient(FAQActivity faqActivity) {
        super();
        activity = faqActivity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Every finished load switches to the web view and hides both the error and loading
        // layouts.
        activity.webErrorLayout.setVisibility(View.GONE);
        activity.loadingLayout.setVisibility(View.GONE);
        activity.faqWebView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // On a load error, the web view and loader are hidden and only the error layout stays
        // visible.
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
        // Every link loads inside this WebView; returning true stops the default handling after
        // loadUrl.
        view.loadUrl(url);
        return true;
    }

}
