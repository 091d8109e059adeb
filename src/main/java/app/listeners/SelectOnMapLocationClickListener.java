/*
 * Forwards a click on the my-location control to the map screen's moveCameraToMyLocation, passing
 * the clicked view along.
 */
package app.listeners;

import android.view.View;

import com.fenvirio.selfcare.SelectOnMapActivity;

public class SelectOnMapLocationClickListener implements View.OnClickListener {
  public final SelectOnMapActivity activity;

  public SelectOnMapLocationClickListener(SelectOnMapActivity activity) {
    this.activity = activity;
  }

  public void onClick(View v) {
    activity.moveCameraToMyLocation(v);
  }
}
