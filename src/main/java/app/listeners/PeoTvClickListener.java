/*
 * Opens the TV web page in WebViewActivity from the main screen when a network is available,
 * passing AppConfig.tvUrl and a title as extras; offline it shows a No Internet dialog and stays
 * on the current screen.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import app.model.AppConfig;
import app.util.AppUtils;
import com.fenvirio.selfcare.MainActivity;
import com.fenvirio.selfcare.R;
import com.fenvirio.selfcare.WebViewActivity;

public class PeoTvClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public PeoTvClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The check runs at tap time, and nothing is started when it fails.
        if (AppUtils.isNetworkAvailable(activity)) {
            Intent i = new Intent(activity, WebViewActivity.class);
            i.putExtra("URL", AppConfig.tvUrl);
            i.putExtra("title", "PEOTV GO");
            activity.startActivity(i);
        } else {
            AppUtils.showMessageDialog(activity, "No Internet", activity.getString(R.string.network_error_msg_english));
        }
    }
}
