/*
 * Displays the page whose address comes in the intent extra "URL", with the "title" extra shown in
 * bold above a WebView that has JavaScript and DOM storage enabled. The back key steps back
 * through the page history before it leaves the screen. Page events go to WebViewStatusClient and
 * the close icon to WebViewCloseListener. Both are given this activity and can reach its public
 * view fields.
 */
package com.fenvirio.selfcare;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.listeners.WebViewCloseListener;
import app.listeners.WebViewStatusClient;
import app.util.AppUtils;
import app.util.DisplayUtils;

public class WebViewActivity extends Activity {

    public ImageView backButton;
    public WebView webView;
    public LinearLayout errorLayout;
    public LinearLayout loadingLayout;
    public TextView errorMessage;
    public TextView titleText;
    public String url;
    public String title;

    @Override
    public void onBackPressed() {
        // When the WebView has history, back returns one page within it; only with no history left
        // does the activity handle back itself, which by default finishes it.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setting the create content view
        setContentView(R.layout.activity_web_view);
        DisplayUtils.applyNavigationBarColor(this);
        // the status bar color
        AppUtils.setStatusBarColor(getApplicationContext(), WebViewActivity.this);

        // initialize the UIs
        backButton = findViewById(R.id.iv_backTerms);
        errorMessage = findViewById(R.id.tv_webViewErrorMsgTC);
        titleText = findViewById(R.id.tv_titile);
        errorLayout = findViewById(R.id.lo_webViewErrorTC);
        loadingLayout = findViewById(R.id.lo_loadingTC);
        webView = findViewById(R.id.wv_TC);

        // setting the web view settings
        final WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // DOM storage turns on the page's localStorage and sessionStorage, which are off by
        // default in a WebView.
        webSettings.setDomStorageEnabled(true);

        webView.setVerticalScrollBarEnabled(true);
        // A WebView holds just one client, so this plain client is replaced by WebViewStatusClient
        // further down before any page loads.
        webView.setWebViewClient(new WebViewClient());

        webView.getSettings().setLoadWithOverviewMode(true);
        // Together these make the WebView honour the page's viewport tag and start zoomed out so
        // the page width fits the screen.
        webView.getSettings().setUseWideViewPort(true);

        // render the web view with a software layer
        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        // With a chrome client set, browser UI events such as progress and title changes are
        // routed through it.
        webView.setWebChromeClient(new WebChromeClient());

        // urls
        Bundle extra = getIntent().getExtras();
        if (extra != null) {
            this.url = extra.getString("URL");
            this.title = extra.getString("title");
            // Example: extras holding "title" = "Help" but no "URL" end with both fields set to
            // "NA"; with no extras at all, both fields stay null.
            if (this.url == null) {
                this.url = "NA";
                this.title = "NA";
            }
        }

        // A null title, from missing extras or a missing "title" key, is shown as "NA"; the bold
        // span then covers all of the shown text.
        SpannableString titleInBold = new SpannableString(title != null ? title : "NA");
        titleInBold.setSpan(new StyleSpan(Typeface.BOLD), 0, titleInBold.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        titleText.setText(titleInBold);

        // handle the close button click
        backButton.setOnClickListener(new WebViewCloseListener(WebViewActivity.this));

        // setting the page got loaded or not from the web client
        webView.setWebViewClient(new WebViewStatusClient(WebViewActivity.this));
        webView.loadUrl(this.url);

    }
}
