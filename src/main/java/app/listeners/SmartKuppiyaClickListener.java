/*
 * From the smart solutions screen, opens a partner page in WebViewActivity with a fixed title,
 * after checking for a network connection at tap time.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import app.model.AppConfig;
import app.util.AppUtils;
import com.fenvirio.selfcare.R;
import com.fenvirio.selfcare.SmartSolutionsActivity;
import com.fenvirio.selfcare.WebViewActivity;

public class SmartKuppiyaClickListener implements View.OnClickListener {
    public final SmartSolutionsActivity activity;

    public SmartKuppiyaClickListener(SmartSolutionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Connectivity is tested first; when offline, no intent is created and the current screen
        // stays in place.
        if (AppUtils.isNetworkAvailable(activity)) {
            Intent i = new Intent(activity, WebViewActivity.class);
            // The page loaded is AppConfig.partnerUrl. Offline, a No Internet dialog is shown
            // instead.
            i.putExtra("URL", AppConfig.partnerUrl);
            i.putExtra("title", "NOVA KUPPIYA");
            activity.startActivity(i);
        } else {
            AppUtils.showMessageDialog(activity, "No Internet", activity.getString(R.string.network_error_msg_english));
        }
    }
}
