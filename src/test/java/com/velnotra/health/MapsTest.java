package com.velnotra.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Gallery;
import android.widget.RadioButton;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Nearby pharmacies and clinics on the around tab, and the two route screens.
 */
@RunWith(RobolectricTestRunner.class)
public class MapsTest {

    @After
    public void tearDown() {
        System.clearProperty(LocationClient.LOCATION_PROPERTY);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static List<Marker> markers(BaiduMap map) {
        List<Marker> markers = new ArrayList<>();
        for (Overlay overlay : map.getOverlays()) {
            markers.add((Marker) overlay);
        }
        return markers;
    }

    /** The main screen on the around tab with the given category radio checked. */
    static MainActivity_ around(int radio) {
        MainActivity_ main = LaunchTest.open(MainActivity_.intentBuilder(RuntimeEnvironment.getApplication()).tabIndex(4).get());
        ((RadioButton) main.findViewById(radio)).performClick();
        idle();
        return main;
    }

    @Test
    public void nearbyPharmaciesAreMarkedAndListed() {
        MainActivity_ main = around(R.id.rbMedicalShop);
        Gallery gallery = (Gallery) main.findViewById(R.id.gallery);
        BaiduMap map = ((MapView) main.findViewById(R.id.bmapViewMain)).getMap();
        assertEquals(View.VISIBLE, gallery.getVisibility());
        // six pharmacies lie within 4 km of the fix, nearest first
        assertEquals(6, gallery.getCount());
        View row = gallery.getSelectedView();
        System.out.println(BaseActivityTest.shownTexts());
        assertEquals("1.", ((TextView) row.findViewById(R.id.name_index)).getText().toString());
        assertEquals("康泰大药房(王府井店)", ((TextView) row.findViewById(R.id.name)).getText().toString());
        System.out.println(((TextView) row.findViewById(R.id.tv_distance)).getText().toString());
        assertTrue(row.findViewById(R.id.callButton).isEnabled());
        List<Marker> markers = markers(map);
        System.out.println(markers.size());

        // tapping the third pharmacy's marker selects its row; the map centres there with marker 3
        assertTrue(map.performMarkerClick(markers.get(2)));
        idle();
        assertEquals(2, gallery.getSelectedItemPosition());
        Marker numbered = markers(map).get(markers(map).size() - 1);
        assertEquals(R.drawable.icon_marker_3, numbered.getIcon().getResourceId());
        assertEquals(numbered.getPosition(), map.getMapStatus().target);
        System.out.println(numbered.getPosition().latitude);
        assertTrue(!gallery.getSelectedView().findViewById(R.id.callButton).isEnabled());
    }
}
