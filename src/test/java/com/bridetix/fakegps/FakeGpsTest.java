package com.bridetix.fakegps;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = FakeGpsTest.RecordingLocationManager.class)
public class FakeGpsTest {

    /** Records the test provider calls, which Robolectric drops. */
    @Implements(LocationManager.class)
    public static class RecordingLocationManager extends ShadowLocationManager {
        final List<String> calls = new CopyOnWriteArrayList<String>();
        final List<String> fixes = new CopyOnWriteArrayList<String>();

        @Implementation
        protected void addTestProvider(String provider, android.location.provider.ProviderProperties properties) {
            // As older releases do.
            if (calls.lastIndexOf("add " + provider) > calls.lastIndexOf("remove " + provider)) {
                throw new IllegalArgumentException(provider + " already exists");
            }
            calls.add("add " + provider);
        }

        @Implementation
        protected void setTestProviderEnabled(String provider, boolean enabled) {
            calls.add("enable " + provider + " " + enabled);
        }

        @Implementation
        protected void setTestProviderLocation(String provider, Location fix) {
            fixes.add(new LatLng(fix.getLatitude(), fix.getLongitude()) + (fix.isComplete() ? "" : " incomplete"));
        }

        @Implementation
        protected void removeTestProvider(String provider) {
            calls.add("remove " + provider);
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private MapsActivity activity;
    private GoogleMap map;
    private View mapView;
    private RecordingLocationManager locations;

    @Before
    public void startFromLauncher() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MapsActivity.class.getName(), launch.getComponent().getClassName());
        activity = Robolectric.buildActivity(MapsActivity.class, launch).setup().get();
        SupportMapFragment fragment = (SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.map);
        fragment.getMapAsync(new OnMapReadyCallback() {
            public void onMapReady(GoogleMap googleMap) {
                map = googleMap;
            }
        });
        ShadowLooper.idleMainLooper();
        mapView = fragment.getView();
        locations = Shadow.extract(activity.getSystemService(Context.LOCATION_SERVICE));
    }

    @Test
    public void startShowsInstructionsAndCities() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.ins_alert), messageOf(dialog));
        ((android.support.v7.app.AlertDialog) dialog).getButton(Dialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertEquals(7, map.markers.size());
        assertEquals(new LatLng(40.723948, -73.989987).toString(), map.cameraTarget.toString());
    }

    @Test
    public void tapStartsTheFakeAndTheTimerSendsTheLatestPoint() throws Exception {
        String point = touch(0.25f, 0);
        assertEquals("[add gps, enable gps true]", locations.calls.toString());
        assertEquals(point, locations.fixes.get(0));
        assertEquals("Fake GPS started successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.button2).getVisibility());
        assertEquals(StopHead.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals("You pretend to be here " + point, map.markers.get(7).title + " " + map.markers.get(7).position);
        assertEquals(activity.getString(R.string.ins_alert), messageOf(ShadowDialog.getLatestDialog()));

        String second = touch(0.75f, 0);
        locations.fixes.clear();
        for (int i = 0; i < 100 && locations.fixes.isEmpty(); i++) {
            Thread.sleep(50);
        }
        assertEquals(second, locations.fixes.get(locations.fixes.size() - 1));
    }

    @Test
    public void tapWithGpsOffWarns() {
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        touch(0.5f, 0);
        assertEquals(activity.getString(R.string.no_gps), messageOf(ShadowDialog.getLatestDialog()));
    }

    @Test
    public void longTapOnlyHints() {
        assertEquals("short tap to start faker", touch(0.5f, ViewConfiguration.getLongPressTimeout() + 100));
        assertNull(shadowOf(app).getNextStartedService());
        assertTrue(locations.fixes.isEmpty());
    }

    @Test
    public void stopRemovesTheProviderStopsTheServiceAndExits() {
        touch(0.5f, 0);
        assertTrue(exits(activity.findViewById(R.id.button2)));
        assertEquals("remove gps", locations.calls.get(locations.calls.size() - 1));
        assertEquals(StopHead.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void instructionsOpenAndLeadBack() {
        activity.findViewById(R.id.button3).performClick();
        InsActivity ins = Robolectric.buildActivity(InsActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        ins.findViewById(R.id.imageButton).performClick();
        assertEquals(MapsActivity.class.getName(), shadowOf(ins).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void stopHeadOverlayStopsTheFakeAndGoesWithTheService() {
        ServiceController<StopHead> controller = Robolectric.buildService(StopHead.class).create();
        Context service = controller.get();
        ShadowWindowManagerImpl windows = Shadow.extract(service.getSystemService(Context.WINDOW_SERVICE));
        TextView stop = (TextView) windows.getViews().get(windows.getViews().size() - 1);
        assertEquals("Stop", stop.getText().toString());
        assertTrue(exits(stop));
        assertEquals("[remove gps]", ((RecordingLocationManager) Shadow.extract(service.getSystemService(Context.LOCATION_SERVICE))).calls.toString());
        controller.destroy();
        assertFalse(windows.getViews().contains(stop));
    }

    /** Touches the map at share of its width and height; returns the text view's text. */
    private String touch(float share, long holdMillis) {
        float x = share * mapView.getWidth(), y = share * mapView.getHeight();
        long down = SystemClock.uptimeMillis();
        mapView.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        ShadowLooper.idleMainLooper(holdMillis, TimeUnit.MILLISECONDS);
        mapView.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
        return ((TextView) activity.findViewById(R.id.textView)).getText().toString();
    }

    /** Clicks view; true if it called System.exit(0). */
    private static boolean exits(View view) {
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            view.performClick();
            return false;
        } catch (SecurityException e) {
            return e.getMessage().equals("exit 0");
        } finally {
            System.setSecurityManager(null);
        }
    }

    private static String messageOf(Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }
}
