/*
 * Drives a WebView's three layouts on the activity (loading, content and error) so that one of
 * them is shown for each page load. A tapped link switches to the loading layout and is loaded in
 * place. A finished page shows the content unless an error arrived after the page started, in
 * which case the error layout stays.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fenvirio.selfcare.ExternalLogins;

public class ExternalLoginsWebClient extends WebViewClient {

    public final ExternalLogins logins;

    /**
     * An error sets this and each page start clears it. onPageFinished still fires after an error,
     * so this flag stops it from hiding the error layout.
     */
    private boolean loadFailed;

    public ExternalLoginsWebClient(ExternalLogins logins) {
        this.logins = logins;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        logins.webErrorLayout.setVisibility(View.GONE);
        logins.termsWebView.setVisibility(View.GONE);
        logins.loadingLayout.setVisibility(View.VISIBLE);

        view.loadUrl(url);

        return true;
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

        logins.webErrorLayout.setVisibility(View.GONE);
        logins.loadingLayout.setVisibility(View.GONE);
        logins.termsWebView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String url) {
        loadFailed = true;
        logins.webErrorMessageText.setText("Web site loading error...");

        logins.termsWebView.setVisibility(View.GONE);
        logins.loadingLayout.setVisibility(View.GONE);
        logins.webErrorLayout.setVisibility(View.VISIBLE);
    }
}
