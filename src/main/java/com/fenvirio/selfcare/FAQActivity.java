/*
 * Shows FAQ pages in a web view with JavaScript enabled and a row of topic tabs, starting on the
 * voice page. The back image, the home layout and each tab get a listener built with this
 * activity, and FaqWebViewClient receives it too. The loading and error views are public fields,
 * so those classes can read them.
 */
package com.fenvirio.selfcare;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.AppUtils;
import app.util.DisplayUtils;
import app.listeners.FaqHomeClickListener;
import app.listeners.FaqWebViewClient;
import app.listeners.FAQCloseListener;
import app.listeners.FaqTabClickListener;
import app.listeners.FaqInternetTabClickListener;
import app.listeners.FAQPeoTvListener;
import app.listeners.FAQBillsPaymentsListener;
import app.listeners.FAQShowGeneralClickListener;

public class FAQActivity extends Activity
{
    public ImageView backImage;
    public TextView webErrorText,voiceText,ftthInternetText,peoTvText,billText,generalText;
    public WebView faqWebView;
    public WebSettings webSettings;
    public LinearLayout webErrorLayout,loadingLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faq);

        DisplayUtils.applyNavigationBarColor(this);
        AppUtils.setStatusBarColor(getApplicationContext(),FAQActivity.this);

        backImage = findViewById(R.id.iv_backFAQ);

        RelativeLayout backToHomeLayout = findViewById(R.id.iv_back_to_home);

        backToHomeLayout.setOnClickListener(new FaqHomeClickListener(this));

        webErrorLayout = findViewById(R.id.lo_webViewError);
        loadingLayout = findViewById(R.id.lo_loadingFAQ);
        webErrorText = findViewById(R.id.tv_webViewErrorMsg);

        faqWebView = findViewById(R.id.wv_faq);

        webSettings = faqWebView.getSettings();
        // JavaScript is enabled before any page loads, so even the first FAQ page runs with it.
        webSettings.setJavaScriptEnabled(true);

        voiceText = findViewById(R.id.tv_voice);
        ftthInternetText = findViewById(R.id.tv_ftthInternet);
        peoTvText = findViewById(R.id.tv_PeoTV);
        billText = findViewById(R.id.tv_bill);
        generalText = findViewById(R.id.tv_general);


        backImage.setOnClickListener(new FAQCloseListener(this));


        voiceText.setOnClickListener(new FaqTabClickListener(this));

        ftthInternetText.setOnClickListener(new FaqInternetTabClickListener(this));

        peoTvText.setOnClickListener(new FAQPeoTvListener(this));

        billText.setOnClickListener(new FAQBillsPaymentsListener(this));

        generalText.setOnClickListener(new FAQShowGeneralClickListener(this));

        // The client is set before loadUrl, so the first page load already passes through
        // FaqWebViewClient.
        faqWebView.setWebViewClient(new FaqWebViewClient(this));

        faqWebView.loadUrl("https://banners.example/faq/voice.php");
    }

}
