/*
 * Opens the CCTV page from the smart solutions screen in the in-app web view, passing
 * AppConfig.cctvUrl and the "CCTV" title. When offline, it shows the no-internet dialog instead.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import app.model.AppConfig;
import app.util.AppUtils;
import com.fenvirio.selfcare.R;
import com.fenvirio.selfcare.SmartSolutionsActivity;
import com.fenvirio.selfcare.WebViewActivity;

public class SmartSolutionsCctvClickListener implements View.OnClickListener {
  public final SmartSolutionsActivity activity;

  public SmartSolutionsCctvClickListener(SmartSolutionsActivity activity) {
    this.activity = activity;
  }

  public void onClick(View arg0) {
    if (AppUtils.isNetworkAvailable(this.activity)) {
      Intent cctvIntent = new Intent(activity, WebViewActivity.class);
      cctvIntent.putExtra("URL", AppConfig.cctvUrl);
      cctvIntent.putExtra("title", "CCTV");
      activity.startActivity(cctvIntent);
    } else {
      // Offline, the message comes from a string resource and no activity is started.
      String errorMessage = activity.getString(R.string.network_error_msg_english);
      AppUtils.showMessageDialog(activity, "No Internet", errorMessage);
    }
  }
}
