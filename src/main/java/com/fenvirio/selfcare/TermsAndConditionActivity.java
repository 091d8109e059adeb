/*
 * Shows a fixed terms-of-use web page in a WebView with JavaScript on, using the same layout and
 * view IDs as the other terms screen. onCreate finds the back icon, loading, error and web views.
 * It then passes the activity to TermsCloseClickListener for the back icon and to
 * TermsWebViewClient for page events, and only then starts the load. Because the view fields are
 * public, those listener classes can reach them through the activity they receive.
 */
package com.fenvirio.selfcare;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.listeners.TermsCloseClickListener;
import app.listeners.TermsWebViewClient;
import app.util.AppUtils;
import app.util.DisplayUtils;

public class TermsAndConditionActivity extends Activity {

    public ImageView backButton;
    public WebView webView;
    public WebSettings webSettings;
    public LinearLayout errorLayout;
    public LinearLayout loadingLayout;
    public TextView errorMessage;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setting the create content view
        setContentView(R.layout.activity_terms_and_condition);
        DisplayUtils.applyNavigationBarColor(this);

        // the status bar color
        AppUtils.setStatusBarColor(getApplicationContext(), TermsAndConditionActivity.this);

        // initialize the UIs
        backButton = findViewById(R.id.iv_backTerms);
        errorMessage = findViewById(R.id.tv_webViewErrorMsgTC);
        errorLayout = findViewById(R.id.lo_webViewErrorTC);
        loadingLayout = findViewById(R.id.lo_loadingTC);
        webView = findViewById(R.id.wv_TC);

        // setting the web view settings
        webSettings = webView.getSettings();
        // SetJavaScriptEnabled is the lint warning that the annotation on onCreate suppresses for
        // this call.
        webSettings.setJavaScriptEnabled(true);

        // handle the close button click
        backButton.setOnClickListener(new TermsCloseClickListener(TermsAndConditionActivity.this));

        // setting the page got loaded or not from the web client
        webView.setWebViewClient(new TermsWebViewClient(TermsAndConditionActivity.this));
        // Setting the client before loadUrl means the callbacks for this first load already go to
        // it rather than to the WebView's default handling.
        webView.loadUrl("https://portal.provider.example/notice/terms_of_use.php");

    }
}
