/*
 * Opens the smart-home web page in WebViewActivity when a network is available, passing
 * AppConfig.smartHomeUrl as "URL" and the title "SMART HOME". Otherwise it shows a No Internet
 * dialog and starts nothing.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.fenvirio.selfcare.R;
import com.fenvirio.selfcare.SmartSolutionsActivity;
import com.fenvirio.selfcare.WebViewActivity;
import app.util.AppUtils;
import app.model.AppConfig;

public class SmartHomeClickListener implements View.OnClickListener {
    public final SmartSolutionsActivity activity;

    public SmartHomeClickListener(SmartSolutionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Connectivity is checked before the launch, so the web view is never opened while
        // offline.
        if (AppUtils.isNetworkAvailable(activity)) {
            Intent intent = new Intent(activity, WebViewActivity.class);
            intent.putExtra("URL", AppConfig.smartHomeUrl);
            intent.putExtra("title", "SMART HOME");
            activity.startActivity(intent);
        } else {
            AppUtils.showMessageDialog(activity, "No Internet", activity.getString(R.string.network_error_msg_english));
        }
    }
}
