// Stand-in for Google Maps' GoogleMap (maps are a service that is not rebuilt here): it keeps the
// camera position, and a camera move ends with the idle listener, as on a real map.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public class GoogleMap {
    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnCameraMoveListener {
        void onCameraMove();
    }

    public interface OnCameraMoveStartedListener {
        void onCameraMoveStarted(int reason);
    }

    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition position;
    private OnCameraIdleListener idleListener;
    private OnCameraMoveListener moveListener;
    private OnCameraMoveStartedListener moveStartedListener;

    public final void setMyLocationEnabled(boolean enabled) {
    }

    public final UiSettings getUiSettings() {
        return uiSettings;
    }

    public final void setOnCameraIdleListener(OnCameraIdleListener listener) {
        idleListener = listener;
    }

    public final void setOnCameraMoveListener(OnCameraMoveListener listener) {
        moveListener = listener;
    }

    public final void setOnCameraMoveStartedListener(OnCameraMoveStartedListener listener) {
        moveStartedListener = listener;
    }

    public final CameraPosition getCameraPosition() {
        return position;
    }

    public final void animateCamera(CameraUpdate update) {
        if (moveStartedListener != null) {
            moveStartedListener.onCameraMoveStarted(3);
        }
        position = update.position;
        if (moveListener != null) {
            moveListener.onCameraMove();
        }
        if (idleListener != null) {
            idleListener.onCameraIdle();
        }
    }
}
