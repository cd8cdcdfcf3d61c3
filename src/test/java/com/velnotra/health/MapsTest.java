/*
 * Tests the around tab's nearby pharmacy and clinic search, plus the route screen opened from a
 * result row and the one opened with end coordinates. Tests move the device position through the
 * LocationClient.LOCATION_PROPERTY system property, and clearLocation removes it after each test.
 * Helpers read state back off the map: markers casts each overlay to Marker, infoWindow finds the
 * popup text among the MapView's children, and around opens the main screen on tab index 4 with a
 * category radio checked. Route tests tap a mode tab, idle the main looper, then count overlays
 * and read info-window text.
 */
package com.velnotra.health;

import static com.velnotra.health.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.RadioButton;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Nearby pharmacies and clinics on the around tab, and the two route screens, on the Baidu
 * stand-ins (the fix defaults to 39.9140,116.4100).
 */
@RunWith(RobolectricTestRunner.class)
public class MapsTest {
    /**
     * Gives each test a fresh API server and destroys the screens opened through open afterwards.
     */
    @Rule
    public final TestSupport support = new TestSupport();

    @After
    public void clearLocation() {
        // System properties are global to the JVM, so without this a moved position would carry
        // into every later test.
        System.clearProperty(LocationClient.LOCATION_PROPERTY);
    }

    /**
     * Precondition: every overlay is a Marker, or the cast throws ClassCastException. Order
     * follows getOverlays, so index 0 is the first overlay added.
     */
    static List<Marker> markers(BaiduMap map) {
        List<Marker> markers = new ArrayList<>();
        for (Overlay overlay : map.getOverlays()) {
            markers.add((Marker) overlay);
        }
        return markers;
    }

    /** The text of the info window the map shows, or null. */
    static String infoWindow(MapView mapView) {
        // The first TextView child is taken as the popup. Null means no info window is open, which
        // the car tab check relies on right after a mode switch.
        for (int i = 0; i < mapView.getChildCount(); i++) {
            if (mapView.getChildAt(i) instanceof TextView) {
                return ((TextView) mapView.getChildAt(i)).getText().toString();
            }
        }
        return null;
    }

    /** The main screen on the around tab with the given category radio checked. */
    static MainActivity_ around(int radio) {
        // Tab index 4 opens directly on the around tab, so no tab click is needed before choosing
        // the category.
        MainActivity_ main = open(MainActivity_.class, MainActivity_.intentBuilder(app()).tabIndex(4).get());
        ((RadioButton) main.findViewById(radio)).performClick();
        // Lets the search results posted to the main looper fill the gallery and map before the
        // caller reads them.
        idle();
        return main;
    }

    @Test
    public void nearbyPharmaciesAreMarkedListedAndSelected() {
        MainActivity_ main = around(R.id.rbMedicalShop);
        Gallery gallery = (Gallery) main.findViewById(R.id.gallery);
        BaiduMap map = ((MapView) main.findViewById(R.id.bmapViewMain)).getMap();
        assertEquals(View.VISIBLE, gallery.getVisibility());
        // six pharmacies lie within 4 km of the fix, nearest first, one marker each plus row 1's
        assertEquals(6, gallery.getCount());
        assertEquals(7, map.getOverlays().size());
        // Right after the search the selected row is position 0, labelled one-based as "1.".
        View row = gallery.getSelectedView();
        assertEquals("1.", text(row, R.id.name_index));
        assertEquals("康泰大药房(王府井店)", text(row, R.id.name));
        assertEquals("距离 203 米", text(row, R.id.tv_distance));
        assertTrue(row.findViewById(R.id.callButton).isEnabled());
        row.findViewById(R.id.callButton).performClick();
        // The call button starts an ACTION_CALL intent whose data is the row's number as a tel:
        // URI. getNextStartedActivity also takes it off the started list.
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals("android.intent.action.CALL", call.getAction());
        assertEquals("tel:010-65120101", call.getDataString());

        // tapping the third pharmacy's marker selects its row: map centred there, marker 3
        assertTrue(map.performMarkerClick(markers(map).get(2)));
        idle();
        assertEquals(2, gallery.getSelectedItemPosition());
        assertEquals("仁和堂药房", text(gallery.getSelectedView(), R.id.name));
        assertFalse(gallery.getSelectedView().findViewById(R.id.callButton).isEnabled());
        // The selection redraws the numbered marker as the last overlay, using the one-based icon
        // 3 for position 2, and the map centres on it.
        Marker numbered = markers(map).get(map.getOverlays().size() - 1);
        assertEquals(R.drawable.icon_marker_3, numbered.getIcon().getResourceId());
        assertEquals(numbered.getPosition(), map.getMapStatus().target);

        // the clinic tab searches the same map again
        ((RadioButton) main.findViewById(R.id.rbMz)).performClick();
        idle();
        // Switching category reuses the same gallery and map, replacing the six pharmacies with
        // four clinics.
        assertEquals(4, gallery.getCount());
        for (int i = 0; i < gallery.getCount(); i++) {
            assertTrue(((com.velnotra.data.entity.SearchLocation) gallery.getItemAtPosition(i)).getLocationName().contains("门诊"));
        }
    }

    @Test
    public void nothingNearbyNamesTheCitiesThatHaveSome() {
        // A position far from every result leaves nothing in range, so the screen lists the cities
        // that have results and hides the gallery.
        System.setProperty(LocationClient.LOCATION_PROPERTY, "23.1291,113.2644");
        MainActivity_ main = around(R.id.rbMedicalShop);
        assertTrue(shown("在北京市,上海市,找到结果"));
        assertEquals(View.GONE, main.findViewById(R.id.gallery).getVisibility());
    }

    @Test
    public void routeFromANearbyRowByWalkBusAndCar() {
        MainActivity_ main = around(R.id.rbMedicalShop);
        Gallery gallery = (Gallery) main.findViewById(R.id.gallery);
        // Rows are sorted nearest first, so position 5 is the farthest of the six.
        gallery.setSelection(5);
        idle();
        // 济生大药房, 3.5 km east
        gallery.getSelectedView().findViewById(R.id.routeButton).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(RouteActivity_.class.getName(), intent.getComponent().getClassName());
        RouteActivity_ route = open(RouteActivity_.class, intent);
        assertEquals("导航", route.getTitle().toString());
        MapView mapView = (MapView) route.findViewById(R.id.mapView);
        BaiduMap map = mapView.getMap();
        assertEquals(View.VISIBLE, route.findViewById(R.id.tabView).getVisibility());
        // walking: one step, then the start and end markers
        List<Marker> markers = markers(map);
        assertEquals(3, markers.size());
        assertEquals(R.drawable.icon_route_start, markers.get(1).getIcon().getResourceId());
        // Tapping the step marker opens its popup. The pattern allows any single decimal of
        // kilometres and any minute count, so small route changes still match.
        map.performMarkerClick(markers.get(0));
        assertTrue(infoWindow(mapView).matches("向东步行3\\.\\d公里，约\\d+分钟，到达终点"));

        // the bus tab plans a transit route in the start's city and opens its first step
        TextView bus = (TextView) route.findViewById(R.id.btnBus);
        bus.performClick();
        idle();
        // On this screen the chosen mode turns blue and the others gray; DirectRouteActivity_ uses
        // themed_dark_green instead.
        assertEquals(route.getResources().getColor(R.color.blue), bus.getCurrentTextColor());
        assertEquals(route.getResources().getColor(R.color.gray),
                ((TextView) route.findViewById(R.id.btnWalk)).getCurrentTextColor());
        // The transit route leaves two more overlays than the three of the walking route, and its
        // first step's popup opens without a tap.
        assertEquals(5, map.getOverlays().size());
        assertTrue(infoWindow(mapView).endsWith("到达上车站"));

        route.findViewById(R.id.btnCar).performClick();
        idle();
        // Switching to car closes the open popup; one appears again only after a marker is tapped.
        assertEquals(null, infoWindow(mapView));
        map.performMarkerClick(markers(map).get(0));
        assertTrue(infoWindow(mapView).contains("行驶"));
    }

    @Test
    public void routeFromHereToAHospitalByTheChosenMode() {
        // in Hangzhou, to 萧山人民医院 of the API stand-in
        System.setProperty(LocationClient.LOCATION_PROPERTY, "30.262,120.168");
        // Only the end is passed in the intent: the start is the position set just above.
        Intent intent = DirectRouteActivity_.intent(app())
                .endLatitude(30.16).endLongitude(120.27).get();
        DirectRouteActivity_ route = open(DirectRouteActivity_.class, intent);
        assertEquals("导航", route.getTitle().toString());
        MapView mapView = (MapView) route.findViewById(R.id.mapView);
        BaiduMap map = mapView.getMap();
        assertEquals(View.VISIBLE, route.findViewById(R.id.tabView).getVisibility());
        assertEquals(3, map.getOverlays().size());
        assertEquals(R.drawable.arrow2, markers(map).get(2).getIcon().getResourceId());
        map.performMarkerClick(markers(map).get(0));
        assertTrue(infoWindow(mapView).contains("步行"));

        // the car tab is the one highlighted, and the route drawn is a driving one
        TextView car = (TextView) route.findViewById(R.id.btnCar);
        car.performClick();
        idle();
        int chosen = route.getResources().getColor(R.color.themed_dark_green);
        assertEquals(chosen, car.getCurrentTextColor());
        // Only checks that walk differs from the chosen colour, not which colour it has.
        assertFalse(chosen == ((TextView) route.findViewById(R.id.btnWalk)).getCurrentTextColor());
        map.performMarkerClick(markers(map).get(0));
        assertTrue(infoWindow(mapView).contains("行驶"));

        route.findViewById(R.id.btnBus).performClick();
        idle();
        assertEquals(5, map.getOverlays().size());
        assertTrue(infoWindow(mapView).startsWith("向"));
        // Runs after the visible screen has used every tab, on a second, fresh screen built from
        // the same intent.
        assertReleasedWhenClosed(DirectRouteActivity_.class, intent);
    }

    /** A route screen closed as soon as it is set up stops locating and searching and releases its map. */
    static void assertReleasedWhenClosed(Class<? extends Activity> type, Intent intent) {
        // Built without open, so the rule never sees this controller; the helper itself pauses,
        // stops and destroys it.
        ActivityController<? extends Activity> closed = Robolectric.buildActivity(type, intent).setup();
        BaiduMap closedMap = ((MapView) closed.get().findViewById(R.id.mapView)).getMap();
        closed.pause().stop().destroy();
        idle();
        // The map is read before destroy; no overlays afterwards shows the screen cleared it on
        // the way down.
        assertEquals(0, closedMap.getOverlays().size());
    }

    @Test
    public void busBetweenNearPointsSuggestsWalking() {
        MainActivity_ main = around(R.id.rbMedicalShop);
        ((ViewGroup) main.findViewById(R.id.gallery)).getChildAt(0).findViewById(R.id.routeButton).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        RouteActivity_ route = open(RouteActivity_.class, intent);
        route.findViewById(R.id.btnBus).performClick();
        idle();
        assertEquals("起始点距离很近，建议查询步行路线", ShadowToast.getTextOfLatestToast());
        assertReleasedWhenClosed(RouteActivity_.class, intent);
    }
}
