// Stand-in for Google Maps' OnMapReadyCallback (maps are a service that is not rebuilt here).
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
