/*
 * Opens the LYNKED page in the in-app web view from the smart solutions screen when a network is
 * available, using AppConfig.meetUrl as the address; otherwise it shows the no-internet dialog.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import app.model.AppConfig;
import app.util.AppUtils;
import com.fenvirio.selfcare.R;
import com.fenvirio.selfcare.SmartSolutionsActivity;
import com.fenvirio.selfcare.WebViewActivity;

public class SmartSolutionsLynkedClickListener implements View.OnClickListener {
  public final SmartSolutionsActivity activity;

  public SmartSolutionsLynkedClickListener(SmartSolutionsActivity activity) {
    this.activity = activity;
  }

  public void onClick(View arg0) {
    if (AppUtils.isNetworkAvailable(activity)) {
      // The intent is named cctvIntent but carries the meet URL and the "LYNKED" title.
      Intent cctvIntent = new Intent(activity, WebViewActivity.class);
      cctvIntent.putExtra("URL", AppConfig.meetUrl);
      cctvIntent.putExtra("title", "LYNKED");
      activity.startActivity(cctvIntent);
    } else {
      String errorMessage = activity.getString(R.string.network_error_msg_english);
      AppUtils.showMessageDialog(activity, "No Internet", errorMessage);
    }
  }
}
