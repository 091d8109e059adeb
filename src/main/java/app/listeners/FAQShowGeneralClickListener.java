/*
 * Switches the FAQ screen to its general section. It loads the general FAQ page into the web view
 * and shows the loading panel in place of both the web view and the error panel. It then restyles
 * the five section labels so that only general is highlighted.
 */
package app.listeners;

import android.view.View;

import com.fenvirio.selfcare.FAQActivity;
import com.fenvirio.selfcare.R;

import app.common.LogUtils;

public class FAQShowGeneralClickListener implements View.OnClickListener {

    public final FAQActivity activity;

    public FAQShowGeneralClickListener(FAQActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // loadUrl returns before the page finishes loading, which is why the loading panel is
        // shown next.
        activity.faqWebView.loadUrl("https://bannerportal.contoso.example/faq/general.php");
        activity.webErrorLayout.setVisibility(View.GONE);
        // The web view stays hidden while the page loads; this listener never makes it visible
        // again.
        activity.faqWebView.setVisibility(View.GONE);
        activity.loadingLayout.setVisibility(View.VISIBLE);
        // General gets primary-dark text and a bottom border, while the other four labels are
        // reset to black text with the primary accent.
        LogUtils.applyTextColor(activity, R.color.colorPrimaryDark, activity.generalText);
        LogUtils.applyTextColor(activity, R.color.black, activity.voiceText);
        LogUtils.applyTextColor(activity, R.color.black, activity.ftthInternetText);
        LogUtils.applyTextColor(activity, R.color.black, activity.peoTvText);
        LogUtils.applyTextColor(activity, R.color.black, activity.billText);
        activity.generalText.setBackgroundResource(R.drawable.bottom_border_large);
        LogUtils.applyAccentColor(activity, R.color.colorPrimary, activity.voiceText);
        LogUtils.applyAccentColor(activity, R.color.colorPrimary, activity.ftthInternetText);
        LogUtils.applyAccentColor(activity, R.color.colorPrimary, activity.peoTvText);
        LogUtils.applyAccentColor(activity, R.color.colorPrimary, activity.billText);
    }
}
