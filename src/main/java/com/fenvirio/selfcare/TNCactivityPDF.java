/*
 * Shows a fixed web page of terms inside this screen's WebView with JavaScript turned on. onCreate
 * inflates the shared terms layout and looks up the back icon, loading, error and web views. It
 * then hands the activity to TncCloseListener for the back icon and to TncWebViewClient for page
 * events, and only after that starts the load. The view fields are public, so those listener
 * classes can read them through the activity they are given.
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

import app.listeners.TncCloseListener;
import app.listeners.TncWebViewClient;
import app.util.AppUtils;
import app.util.DisplayUtils;

public class TNCactivityPDF extends Activity {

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
        AppUtils.setStatusBarColor(getApplicationContext(), TNCactivityPDF.this);

        // initialize the UIs
        backButton = findViewById(R.id.iv_backTerms);
        errorMessage = findViewById(R.id.tv_webViewErrorMsgTC);
        errorLayout = findViewById(R.id.lo_webViewErrorTC);
        loadingLayout = findViewById(R.id.lo_loadingTC);
        webView = findViewById(R.id.wv_TC);

        // setting the web view settings
        webSettings = webView.getSettings();
        // The SuppressLint annotation on onCreate silences the lint warning this call raises.
        webSettings.setJavaScriptEnabled(true);

        // handle the close button click
        backButton.setOnClickListener(new TncCloseListener(TNCactivityPDF.this));

        // setting the page got loaded or not from the web client
        webView.setWebViewClient(new TncWebViewClient(TNCactivityPDF.this));
        // The client is set on the line above, so it is already in place when this load begins and
        // receives the callbacks for the first page.
        webView.loadUrl("https://portal.provider.example/faq/ebill_term_of_use.php");

    }
}
