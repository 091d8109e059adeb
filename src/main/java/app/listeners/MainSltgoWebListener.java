/*
 * Opens the configured go address in the in-app web view, passing it with a title under the keys
 * "URL" and "title". With no network, it shows a "No Internet" dialog instead and opens nothing.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import app.model.AppConfig;
import app.util.AppUtils;
import com.fenvirio.selfcare.MainActivity;
import com.fenvirio.selfcare.R;
import com.fenvirio.selfcare.WebViewActivity;

public class MainSltgoWebListener implements View.OnClickListener {

    public final MainActivity activity;

    public MainSltgoWebListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Network availability is checked before the intent is built, so the web view is not
        // opened while offline.
        if (AppUtils.isNetworkAvailable(this.activity)) {
            Intent GoIntent = new Intent(this.activity, WebViewActivity.class);
            GoIntent.putExtra("URL", AppConfig.goUrl);
            GoIntent.putExtra("title", "acmego");
            this.activity.startActivity(GoIntent);
        } else {
            AppUtils.showMessageDialog(this.activity, "No Internet", this.activity.getString(R.string.network_error_msg_english));
        }
    }
}
