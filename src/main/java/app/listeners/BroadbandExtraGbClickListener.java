/*
 * Opens the extra-data purchase screen from the broadband screen on click, launching
 * ExtraGBActivity with an explicit intent that carries no extras.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.fenvirio.selfcare.BroadbandActivity;
import com.fenvirio.selfcare.ExtraGBActivity;

public class BroadbandExtraGbClickListener implements View.OnClickListener {
  public final BroadbandActivity activity;

  public BroadbandExtraGbClickListener(BroadbandActivity activity) {
    this.activity = activity;
  }

  public void onClick(View arg0) {
    Intent smartIntent = new Intent(activity, ExtraGBActivity.class);
    activity.startActivity(smartIntent);
  }
}
