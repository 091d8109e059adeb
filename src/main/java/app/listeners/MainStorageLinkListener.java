/*
 * Click handler that opens AppConfig.registerUrl in WebViewActivity, passing the address under the
 * extra "URL" and a fixed "title"; with no network it shows the No Internet dialog instead of
 * starting the web view.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import app.model.AppConfig;
import app.util.AppUtils;
import com.fenvirio.selfcare.MainActivity;
import com.fenvirio.selfcare.R;
import com.fenvirio.selfcare.WebViewActivity;

public class MainStorageLinkListener implements View.OnClickListener {


    public final MainActivity activity;

    public MainStorageLinkListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (AppUtils.isNetworkAvailable(activity)) {
            Intent intent = new Intent(activity, WebViewActivity.class);
            // AppConfig.registerUrl is a static field read at click time, so whatever value it
            // holds then is what loads.
            intent.putExtra("URL", AppConfig.registerUrl);
            intent.putExtra("title", "ACME STORAGE");
            activity.startActivity(intent);
        } else {
            AppUtils.showMessageDialog(activity, "No Internet", activity.getString(R.string.network_error_msg_english));
        }
    }

}
