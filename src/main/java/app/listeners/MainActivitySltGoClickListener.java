/*
 * Opens the go link from the main screen in the in-app web view, passing AppConfig.goUrl and a
 * title as extras. With no network available, it shows the no-internet dialog instead.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import app.model.AppConfig;
import app.util.AppUtils;
import com.fenvirio.selfcare.MainActivity;
import com.fenvirio.selfcare.R;
import com.fenvirio.selfcare.WebViewActivity;

public class MainActivitySltGoClickListener implements View.OnClickListener {

  public final MainActivity activity;

  public MainActivitySltGoClickListener(MainActivity activity) {
    this.activity = activity;
  }

  public void onClick(View arg0) {
    // The network check runs before the intent is built, so nothing is launched offline.
    if (AppUtils.isNetworkAvailable(this.activity)) {
      Intent smartIntent = new Intent(activity, WebViewActivity.class);
      smartIntent.putExtra("URL", AppConfig.goUrl);
      smartIntent.putExtra("title", "samplego");
      activity.startActivity(smartIntent);
    } else {
      String errorMessage = activity.getString(R.string.network_error_msg_english);
      AppUtils.showMessageDialog(activity, "No Internet", errorMessage);
    }
  }

}
