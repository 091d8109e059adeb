/*
 * Opens the storage page from the smart solutions screen in WebViewActivity, reading the address
 * from AppConfig.registerUrl at click time, so a changed value takes effect on the next tap. When
 * offline it shows a No Internet dialog instead.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import app.model.AppConfig;
import app.util.AppUtils;
import com.fenvirio.selfcare.R;
import com.fenvirio.selfcare.SmartSolutionsActivity;
import com.fenvirio.selfcare.WebViewActivity;

public class SmartStorageClickListener implements View.OnClickListener {
    public final SmartSolutionsActivity activity;

    public SmartStorageClickListener(SmartSolutionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Nothing is started when there is no network.
        if (AppUtils.isNetworkAvailable(activity)) {
            Intent i = new Intent(activity, WebViewActivity.class);
            i.putExtra("URL", AppConfig.registerUrl);
            i.putExtra("title", "NOVA STORAGE");
            activity.startActivity(i);
        } else {
            AppUtils.showMessageDialog(activity, "No Internet", activity.getString(R.string.network_error_msg_english));
        }
    }
}
