/*
 * Click handler for the internet tab of the FAQ screen. It starts loading that tab's page into the
 * activity's web view and shows only the loading layout. It then restyles the five tab labels so
 * only the internet tab looks selected.
 */
package app.listeners;

import android.view.View;

import app.common.LogUtils;
import com.fenvirio.selfcare.FAQActivity;
import com.fenvirio.selfcare.R;

public class FaqInternetTabClickListener implements View.OnClickListener {

    private final FAQActivity activity;

    public FaqInternetTabClickListener(FAQActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {

        activity.faqWebView.loadUrl("https://portal.selfcare.example/faq/internet.php");

        // The web view and error layout are hidden so the previous tab's page or error is not
        // shown while this page loads.
        activity.webErrorLayout.setVisibility(View.GONE);
        activity.faqWebView.setVisibility(View.GONE);
        activity.loadingLayout.setVisibility(View.VISIBLE);

        LogUtils.applyTextColor(activity, R.color.colorPrimaryDark, activity.ftthInternetText);
        LogUtils.applyTextColor(activity, R.color.black, activity.voiceText);
        LogUtils.applyTextColor(activity, R.color.black, activity.peoTvText);
        LogUtils.applyTextColor(activity, R.color.black, activity.billText);
        LogUtils.applyTextColor(activity, R.color.black, activity.generalText);
        // The selected tab gets dark text and the bottom-border drawable. The other four get black
        // text on a plain primary background, which replaces any border left from an earlier
        // selection.
        activity.ftthInternetText.setBackgroundResource(R.drawable.bottom_border_large);
        LogUtils.applyBackgroundColor(activity, R.color.colorPrimary, activity.voiceText);
        LogUtils.applyBackgroundColor(activity, R.color.colorPrimary, activity.peoTvText);
        LogUtils.applyBackgroundColor(activity, R.color.colorPrimary, activity.billText);
        LogUtils.applyBackgroundColor(activity, R.color.colorPrimary, activity.generalText);
    }
}
