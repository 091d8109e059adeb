package app.listeners;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.maps.model.RuntimeRemoteException;
import com.fenvirio.selfcare.SelectOnMapActivity;

/**
 * Stores the ready map on the activity, sets it up according to the location permission, registers
 * listeners and reads the launching extras.
 */
public class SelectOnMapReadyCallback implements c.e.a.c.h.d_2 {

    public final SelectOnMapActivity mapActivity;

    public SelectOnMapReadyCallback(SelectOnMapActivity activity) {
        mapActivity = activity;
    }

    @Override
    public void a(c.e.a.c.h.b_2 googleMap) {
        mapActivity.map = googleMap;

        // Map location setup and moveCameraToMyLocation run only when fine location is granted.
        // Otherwise the permission is requested with request code 200.
        int permissionCheck = b.f.c.a_2.a(mapActivity.getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION);
        boolean permission = (permissionCheck == PackageManager.PERMISSION_GRANTED);

        if (permission) {
            // Map delegate calls report remote failures as RuntimeRemoteException
            try {
                mapActivity.map.a.O(true);
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            }

            c.e.a.c.h.f_2 uiSettings = mapActivity.map.a();
            try {
                uiSettings.a.N(false);
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            }

            c.e.a.c.h.f_2 uiSettingsAgain = mapActivity.map.a();
            try {
                uiSettingsAgain.a.p0(false);
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            }

            mapActivity.moveCameraToMyLocation(null);
        } else {
            //Get Location Permission
            b.f.b.a_2.b(mapActivity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},200);
        }

        // These three listeners are registered whether or not permission was granted. The
        // anonymous classes add no behaviour of their own.
        c.e.a.c.h.b_2.a_2 firstListener = new c.e.a.c.h.b_2.a_2() {};
        try {
            mapActivity.map.a.z(new c.e.a.c.h.l(firstListener));
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }

        c.e.a.c.h.b_2.b_3 secondListener = new c.e.a.c.h.b_2.b_3() {};
        try {
            mapActivity.map.a.G(new c.e.a.c.h.k(secondListener));
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }

        c.e.a.c.h.b_2.c_2 thirdListener = new c.e.a.c.h.b_2.c_2() {};
        try {
            mapActivity.map.a.e0(new c.e.a.c.h.m(thirdListener));
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }

        // getExtras() returns null when the intent carries no extras, so the extras are read only
        // after this check.
        Bundle bundle = mapActivity.getIntent().getExtras();
        if (bundle != null) {
            String location = bundle.getString("tel_no");
            String bbId = bundle.getString("username");
            String pkgName = bundle.getString("data_bundle");
        }
    }
}
