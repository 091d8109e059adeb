/*
 * Selects the voice tab of the FAQ screen. It starts loading the voice FAQ page into the web view
 * and hides the web view and error layout while the loading layout shows. It also restyles the
 * five tab labels: voice alone gets the dark primary colour and the large bottom border, while the
 * other four go black on the primary background.
 */
package app.listeners;

import android.view.View;

import app.common.LogUtils;
import com.fenvirio.selfcare.FAQActivity;
import com.fenvirio.selfcare.R;

public class FaqTabClickListener implements View.OnClickListener {
    public final FAQActivity activity;

    public FaqTabClickListener(FAQActivity fAQActivity) {
        this.activity = fAQActivity;
    }

    @Override
    public void onClick(View v) {
        // loadUrl returns at once, so the visibility changes below take effect while the page is
        // still loading.
        this.activity.faqWebView.loadUrl("https://bannerportal.example/faq/acme_voice.php");
        this.activity.webErrorLayout.setVisibility(View.GONE);
        this.activity.faqWebView.setVisibility(View.GONE);
        this.activity.loadingLayout.setVisibility(View.VISIBLE);
        LogUtils.applyTextColor(this.activity, R.color.colorPrimaryDark, this.activity.voiceText);
        LogUtils.applyTextColor(this.activity, R.color.black, this.activity.ftthInternetText);
        LogUtils.applyTextColor(this.activity, R.color.black, this.activity.peoTvText);
        LogUtils.applyTextColor(this.activity, R.color.black, this.activity.billText);
        LogUtils.applyTextColor(this.activity, R.color.black, this.activity.generalText);
        // Only the selected label takes a drawable background. The other four are given the plain
        // primary colour through LogUtils, so none of them keeps a border.
        this.activity.voiceText.setBackgroundResource(R.drawable.bottom_border_large);
        LogUtils.applyBackgroundColor(this.activity, R.color.colorPrimary, this.activity.ftthInternetText);
        LogUtils.applyBackgroundColor(this.activity, R.color.colorPrimary, this.activity.peoTvText);
        LogUtils.applyBackgroundColor(this.activity, R.color.colorPrimary, this.activity.billText);
        LogUtils.applyBackgroundColor(this.activity, R.color.colorPrimary, this.activity.generalText);
    }
}
