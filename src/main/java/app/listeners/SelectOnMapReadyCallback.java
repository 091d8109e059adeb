/*
 * Sets up the Google map once it is ready on SelectOnMapActivity and stores it on the activity.
 * With fine-location permission the location layer is turned on, the built-in location button and
 * map toolbar are hidden and the camera is moved to the user; without it, the permission is
 * requested with request code 200. Camera listeners are attached in either case.
 */
package app.listeners;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.UiSettings;
import com.fenvirio.selfcare.SelectOnMapActivity;

public class SelectOnMapReadyCallback implements OnMapReadyCallback {

    public final SelectOnMapActivity mapActivity;

    public SelectOnMapReadyCallback(SelectOnMapActivity activity) {
        mapActivity = activity;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mapActivity.map = googleMap;

        // Anything other than PERMISSION_GRANTED, whether denied or never asked, takes the request
        // branch.
        int permissionCheck = ContextCompat.checkSelfPermission(mapActivity.getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION);
        boolean permission = (permissionCheck == PackageManager.PERMISSION_GRANTED);

        if (permission) {
            // setMyLocationEnabled throws a SecurityException without location permission, which
            // is why it sits only inside the granted branch.
            mapActivity.map.setMyLocationEnabled(true);

            UiSettings uiSettings = mapActivity.map.getUiSettings();
            uiSettings.setMyLocationButtonEnabled(false);

            UiSettings uiSettingsAgain = mapActivity.map.getUiSettings();
            uiSettingsAgain.setMapToolbarEnabled(false);

            mapActivity.moveCameraToMyLocation(null);
        } else {
            //Get Location Permission
            ActivityCompat.requestPermissions(mapActivity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},200);
        }

        // These three listeners are registered whether or not permission was granted. The
        // idle listener looks up the address; the anonymous classes add no behaviour of their own.
        GoogleMap.OnCameraIdleListener firstListener = new SelectOnMapIdleListener(mapActivity);
        mapActivity.map.setOnCameraIdleListener(firstListener);

        GoogleMap.OnCameraMoveListener secondListener = new GoogleMap.OnCameraMoveListener() { public void onCameraMove() {} };
        mapActivity.map.setOnCameraMoveListener(secondListener);

        GoogleMap.OnCameraMoveStartedListener thirdListener = new GoogleMap.OnCameraMoveStartedListener() { public void onCameraMoveStarted(int reason) {} };
        mapActivity.map.setOnCameraMoveStartedListener(thirdListener);

        Bundle bundle = mapActivity.getIntent().getExtras();
        // Extras are absent when the activity is started without any, so the bundle is
        // null-checked before reading.
        if (bundle != null) {
            String location = bundle.getString("tel_no");
            String bbId = bundle.getString("username");
            String pkgName = bundle.getString("data_bundle");
        }
    }
}
