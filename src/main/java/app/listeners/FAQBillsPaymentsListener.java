/*
 * Switches the FAQ screen to the bills and payments topic. It starts loading that page in
 * faqWebView and hides the web view and error layout behind the loading layout. It then restyles
 * the five topic tabs so that only billText is highlighted.
 */
package app.listeners;

import android.view.View;

import app.common.LogUtils;
import com.fenvirio.selfcare.FAQActivity;
import com.fenvirio.selfcare.R;

public class FAQBillsPaymentsListener implements View.OnClickListener {
    public final FAQActivity activity;

    public FAQBillsPaymentsListener(FAQActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.faqWebView.loadUrl("https://help.example/faq/bills_and_payments.php");

        activity.webErrorLayout.setVisibility(View.GONE);
        // The web view is hidden right after the load starts, so the page stays behind
        // loadingLayout until other code shows it again.
        activity.faqWebView.setVisibility(View.GONE);
        activity.loadingLayout.setVisibility(View.VISIBLE);

        // The text colors are set on all five tabs on every click, so the look does not depend on
        // which tab was selected before.
        LogUtils.applyTextColor(activity, R.color.colorPrimaryDark, activity.billText);
        LogUtils.applyTextColor(activity, R.color.black, activity.voiceText);
        LogUtils.applyTextColor(activity, R.color.black, activity.ftthInternetText);
        LogUtils.applyTextColor(activity, R.color.black, activity.peoTvText);
        LogUtils.applyTextColor(activity, R.color.black, activity.generalText);

        // billText alone gets the bottom border drawable; the other four tabs get the colorPrimary
        // background instead, which resets whichever one was highlighted before.
        activity.billText.setBackgroundResource(R.drawable.bottom_border_large);

        LogUtils.applyBackgroundColor(activity, R.color.colorPrimary, activity.voiceText);
        LogUtils.applyBackgroundColor(activity, R.color.colorPrimary, activity.ftthInternetText);
        LogUtils.applyBackgroundColor(activity, R.color.colorPrimary, activity.peoTvText);
        LogUtils.applyBackgroundColor(activity, R.color.colorPrimary, activity.generalText);
    }
}
