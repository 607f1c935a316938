// Stand-in for Google Maps (see the README): a camera update here is just its target point.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdateFactory {
    public static LatLng newLatLng(LatLng latLng) {
        return latLng;
    }
}
