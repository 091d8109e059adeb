package app.listeners;

import android.location.Location;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.fenvirio.selfcare.SelectOnMapActivity;

/**
 * When the camera stops, takes the map centre as the chosen point and looks up its address.
 */
public class SelectOnMapIdleListener implements GoogleMap.OnCameraIdleListener {
    public final SelectOnMapActivity activity;

    public SelectOnMapIdleListener(SelectOnMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCameraIdle() {
        LatLng target = activity.map.getCameraPosition().target;
        activity.previousLocation = new Location("map");
        activity.previousLocation.setLatitude(target.latitude);
        activity.previousLocation.setLongitude(target.longitude);
        new AddressTask(this).execute(target);
    }
}
