/*
 * Behaves the same on click as PeoTvClickListener: when online it starts WebViewActivity with a
 * fixed title extra, and when offline it shows the No Internet dialog instead.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import app.model.AppConfig;
import app.util.AppUtils;
import com.fenvirio.selfcare.MainActivity;
import com.fenvirio.selfcare.R;
import com.fenvirio.selfcare.WebViewActivity;

/**
 * Opens the PEOTV GO page in the in-app web view using AppConfig.tvUrl.
 */
public class PeoTvWebClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public PeoTvWebClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Connectivity is checked on each tap, so a failed check opens nothing and the user can
        // simply tap again.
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
