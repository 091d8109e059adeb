/*
 * Hosts a MapView and forwards each activity lifecycle callback to it, as MapView requires. The
 * GoogleMap itself arrives through SelectOnMapReadyCallback. Back, my-location, the address panel
 * and confirm each get a separate listener object that holds this activity. moveCameraToMyLocation
 * centres the camera on the device's last known fix. A location permission granted under request
 * code 200 turns on the my-location layer and recentres the camera.
 */
package com.fenvirio.selfcare;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;

import app.listeners.DisableMapButtonClickListener;
import app.listeners.SelectOnMapCloseListener;
import app.listeners.SelectOnMapConfirmClickListener;
import app.listeners.SelectOnMapLocationClickListener;
import app.listeners.SelectOnMapReadyCallback;
import app.util.AppUtils;
import app.util.DisplayUtils;

import java.util.Locale;

/**
 * Map picker for a fault's location. The map centre is the chosen point; the confirm button
 * returns it with its address to the add-fault screen.
 */
public class SelectOnMapActivity extends Activity {

    /**
     * Null until assigned after getMapAsync; moveCameraToMyLocation returns early while it is
     * still null.
     */
    public GoogleMap map;
    /** Null until the camera has stopped on a point. */
    public Location previousLocation;
    /** "" while no address is known for the point. */
    public String address = "";
    public TextView addressText;
    public LinearLayout addressLayout;
    /**
     * Uses the device's default locale, so addresses are looked up in the user's language.
     */
    public Geocoder geocoder;
    private MapView mapView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_on_map);
        DisplayUtils.applyNavigationBarColor(this);
        AppUtils.setStatusBarColor(getApplicationContext(), this);

        geocoder = new Geocoder(this, Locale.getDefault());
        ImageView backImage = findViewById(R.id.iv_backSelectOnMap);
        ImageView myLocationImage = findViewById(R.id.iv_myLocation);
        Button confirmButton = findViewById(R.id.btn_confirmLocation);
        addressLayout = findViewById(R.id.lo_address);
        addressText = findViewById(R.id.tv_address);

        backImage.setOnClickListener(new SelectOnMapCloseListener(this));
        myLocationImage.setOnClickListener(new SelectOnMapLocationClickListener(this));
        addressLayout.setOnClickListener(new DisableMapButtonClickListener(this));
        confirmButton.setOnClickListener(new SelectOnMapConfirmClickListener(this));
        mapView = findViewById(R.id.mv_selectOnMap);
        // MapView.onCreate must run before the map is requested, and savedInstanceState is passed
        // on so the view can restore its state.
        mapView.onCreate(savedInstanceState);
        mapView.getMapAsync(new SelectOnMapReadyCallback(this));
    }

    @Override
    protected void onStart() {
        super.onStart();
        mapView.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        // Teardown callbacks reach the MapView before super, and startup callbacks after it, so
        // the map starts after the activity and stops before it.
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        mapView.onStop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mapView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    /** Moves the camera to the device's last known location, when the permission allows it. */
    public void moveCameraToMyLocation(View view) {
        // Returns without any message when the map is not ready or fine location is not granted.
        if (map == null || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // GPS is tried first, and the network provider only when GPS has no cached fix; with
        // neither, the camera stays where it is.
        Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (location == null) {
            location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
        if (location != null) {
            // Animated rather than jumped, so the camera glides to the fix at zoom level 16.
            map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), 16));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked, and only for request code 200.
        if (requestCode == 200 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            map.setMyLocationEnabled(true);
            // The view argument is not used, so null is passed.
            moveCameraToMyLocation(null);
        }
    }
}
