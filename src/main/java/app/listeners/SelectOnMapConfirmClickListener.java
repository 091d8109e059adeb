/*
 * Returns the chosen map point to the caller. Only when a location exists and the address is
 * non-empty does it put the address, latitude and longitude into the activity's own intent, set
 * the result and finish.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import app.model.AppConfig;
import com.fenvirio.selfcare.SelectOnMapActivity;

public class SelectOnMapConfirmClickListener implements View.OnClickListener {
  public final SelectOnMapActivity activity;

  public SelectOnMapConfirmClickListener(SelectOnMapActivity activity) {
    this.activity = activity;
  }

  public void onClick(View arg0) {
    if (activity.previousLocation != null && !"".equals(activity.address)) {
      Intent returnIntent = activity.getIntent();
      returnIntent.putExtra("address", activity.address);
      returnIntent.putExtra("latitude", activity.previousLocation.getLatitude());
      returnIntent.putExtra("longitude", activity.previousLocation.getLongitude());
      // The result code is AppConfig.maxItemCount, so the calling screen has to match that value.
      activity.setResult(AppConfig.maxItemCount, returnIntent);
      activity.finish();
    }
  }
}
