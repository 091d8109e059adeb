/*
 * Switches the FAQ screen to the PEO TV topic. It starts loading that page in faqWebView and hides
 * the web view and error layout behind the loading layout. It then restyles the five topic tabs so
 * that only peoTvText is highlighted.
 */
package app.listeners;

import android.view.View;

import app.common.LogUtils;
import com.fenvirio.selfcare.FAQActivity;
import com.fenvirio.selfcare.R;

public class FAQPeoTvListener implements View.OnClickListener {
    public final FAQActivity activity;

    public FAQPeoTvListener(FAQActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.faqWebView.loadUrl("https://help.example/faq/peo_tv.php");

        activity.webErrorLayout.setVisibility(View.GONE);
        // The web view is hidden right after the load starts, so the page stays behind
        // loadingLayout until other code shows it again.
        activity.faqWebView.setVisibility(View.GONE);
        activity.loadingLayout.setVisibility(View.VISIBLE);

        // All five tab colors are written on every click, so the result is the same whatever tab
        // was active before.
        LogUtils.applyTextColor(activity, R.color.colorPrimaryDark, activity.peoTvText);
        LogUtils.applyTextColor(activity, R.color.black, activity.voiceText);
        LogUtils.applyTextColor(activity, R.color.black, activity.ftthInternetText);
        LogUtils.applyTextColor(activity, R.color.black, activity.billText);
        LogUtils.applyTextColor(activity, R.color.black, activity.generalText);

        // peoTvText alone gets the bottom border; the other four tabs get the colorPrimary
        // background, which clears the previous highlight.
        activity.peoTvText.setBackgroundResource(R.drawable.bottom_border_large);

        LogUtils.applyBackgroundColor(activity, R.color.colorPrimary, activity.voiceText);
        LogUtils.applyBackgroundColor(activity, R.color.colorPrimary, activity.ftthInternetText);
        LogUtils.applyBackgroundColor(activity, R.color.colorPrimary, activity.billText);
        LogUtils.applyBackgroundColor(activity, R.color.colorPrimary, activity.generalText);
    }
}
