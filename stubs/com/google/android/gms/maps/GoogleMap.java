// Stand-in for Google Maps (see the README): keeps markers, camera target and listeners.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {

    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    public interface OnMapLongClickListener {
        void onMapLongClick(LatLng point);
    }

    public final List<MarkerOptions> markers = new ArrayList<MarkerOptions>();
    public LatLng cameraTarget;
    OnMapClickListener clickListener;
    OnMapLongClickListener longClickListener;

    public void addMarker(MarkerOptions options) {
        markers.add(options);
    }

    public void moveCamera(LatLng target) {
        cameraTarget = target;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        clickListener = listener;
    }

    public void setOnMapLongClickListener(OnMapLongClickListener listener) {
        longClickListener = listener;
    }
}
