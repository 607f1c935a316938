// Stand-in for Google Maps (see the README): one solid area for the whole world. A tap goes to the
// map's click listener, a long press to its long-click listener.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.model.LatLng;

public class SupportMapFragment extends Fragment {

    private final GoogleMap mMap = new GoogleMap();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View world = new View(inflater.getContext());
        world.setBackgroundColor(0xFFAAD3DF);
        final GestureDetector detector = new GestureDetector(inflater.getContext(),
                new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onSingleTapUp(MotionEvent e) {
                        if (mMap.clickListener != null) {
                            mMap.clickListener.onMapClick(pointAt(world, e));
                        }
                        return true;
                    }

                    @Override
                    public void onLongPress(MotionEvent e) {
                        if (mMap.longClickListener != null) {
                            mMap.longClickListener.onMapLongClick(pointAt(world, e));
                        }
                    }
                });
        world.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                detector.onTouchEvent(event);
                return true;
            }
        });
        return world;
    }

    private static LatLng pointAt(View world, MotionEvent e) {
        return new LatLng(90 - 180.0 * e.getY() / world.getHeight(),
                360.0 * e.getX() / world.getWidth() - 180);
    }

    public void getMapAsync(final OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                callback.onMapReady(mMap);
            }
        });
    }
}
