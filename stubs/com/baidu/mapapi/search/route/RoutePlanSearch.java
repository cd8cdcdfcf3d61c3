// Stand-in for the Baidu search SDK's RoutePlanSearch: plans straight-line routes between the two nodes, answered on the main looper.
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class RoutePlanSearch {
    /** Speeds in metres per second. */
    private static final double WALKING_SPEED = 1.2;
    private static final double BUS_SPEED = 4.5;
    private static final double DRIVING_SPEED = 8.5;
    /** Below this distance (metres) no bus ride is planned. */
    private static final double SHORTEST_TRANSIT = 1000;
    /** Longest walk to or from a stop, in metres. */
    private static final double LONGEST_WALK_TO_STOP = 500;
    private static final String[] DIRECTIONS = {"北", "东北", "东", "东南", "南", "西南", "西", "西北"};

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetRoutePlanResultListener listener;
    private boolean destroyed;

    private RoutePlanSearch() {
    }

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    /** One step straight from start to end on foot. */
    public boolean walkingSearch(WalkingRoutePlanOption option) {
        final WalkingRouteResult result = new WalkingRouteResult();
        if (option.from == null || option.to == null) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            // Straight from start to end, unlike the SDK, which plans along roads through Baidu's
            // online service.
            LatLng start = option.from.location;
            LatLng end = option.to.location;
            WalkingRouteLine.WalkingStep step = new WalkingRouteLine.WalkingStep(new RouteNode(start),
                    new RouteNode(end), instructions("", "步行", start, end, WALKING_SPEED, "终点"));
            result.lines = Collections.singletonList(new WalkingRouteLine(Collections.singletonList(step)));
        }
        return deliver(new Runnable() {
            @Override
            public void run() {
                listener.onGetWalkingRouteResult(result);
            }
        });
    }

    /** One step straight from start to end by car. */
    public boolean drivingSearch(DrivingRoutePlanOption option) {
        final DrivingRouteResult result = new DrivingRouteResult();
        if (option.from == null || option.to == null) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            LatLng start = option.from.location;
            LatLng end = option.to.location;
            DrivingRouteLine.DrivingStep step = new DrivingRouteLine.DrivingStep(new RouteNode(start),
                    new RouteNode(end), instructions("", "行驶", start, end, DRIVING_SPEED, "终点"));
            result.lines = Collections.singletonList(new DrivingRouteLine(Collections.singletonList(step)));
        }
        return deliver(new Runnable() {
            @Override
            public void run() {
                listener.onGetDrivingRouteResult(result);
            }
        });
    }

    /**
     * A walk to a stop, a bus ride and a walk from the last stop, all on the straight line. Without a
     * city, or with the nodes closer than a bus ride is worth: RESULT_NOT_FOUND.
     */
    public boolean transitSearch(TransitRoutePlanOption option) {
        final TransitRouteResult result = new TransitRouteResult();
        double distance = option.from == null || option.to == null ? 0
                : DistanceUtil.getDistance(option.from.location, option.to.location);
        if (option.city == null || option.city.isEmpty() || distance < SHORTEST_TRANSIT) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            LatLng start = option.from.location;
            LatLng end = option.to.location;
            // Stops are put on the straight line, at a tenth of the distance but at most 500
            // metres from each end, rather than at real stops as the SDK finds them.
            double walk = Math.min(LONGEST_WALK_TO_STOP, distance / 10) / distance;
            LatLng firstStop = between(start, end, walk);
            LatLng lastStop = between(start, end, 1 - walk);
            List<TransitRouteLine.TransitStep> steps = new ArrayList<TransitRouteLine.TransitStep>();
            steps.add(new TransitRouteLine.TransitStep(new RouteNode(start), new RouteNode(firstStop),
                    instructions("", "步行", start, firstStop, WALKING_SPEED, "上车站")));
            steps.add(new TransitRouteLine.TransitStep(new RouteNode(firstStop), new RouteNode(lastStop),
                    instructions("乘公交车", "行驶", firstStop, lastStop, BUS_SPEED, "下车站")));
            steps.add(new TransitRouteLine.TransitStep(new RouteNode(lastStop), new RouteNode(end),
                    instructions("", "步行", lastStop, end, WALKING_SPEED, "终点")));
            result.lines = Collections.singletonList(new TransitRouteLine(steps));
        }
        return deliver(new Runnable() {
            @Override
            public void run() {
                listener.onGetTransitRouteResult(result);
            }
        });
    }

    /** Answers still pending are dropped; later searches do nothing. */
    public void destroy() {
        destroyed = true;
        listener = null;
    }

    private boolean deliver(final Runnable answer) {
        if (destroyed) {
            return false;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null && !destroyed) {
                    answer.run();
                }
            }
        });
        return true;
    }

    private static LatLng between(LatLng a, LatLng b, double fraction) {
        return new LatLng(a.latitude + (b.latitude - a.latitude) * fraction,
                a.longitude + (b.longitude - a.longitude) * fraction);
    }

    /** E.g. "向东北步行1.2公里，约17分钟，到达终点". */
    private static String instructions(String mode, String verb, LatLng from, LatLng to, double speed, String place) {
        double distance = DistanceUtil.getDistance(from, to);
        double east = (to.longitude - from.longitude) * Math.cos(Math.toRadians(from.latitude));
        double north = to.latitude - from.latitude;
        int sector = (int) Math.round(Math.toDegrees(Math.atan2(east, north)) / 45);
        String length = distance < 1000 ? Math.round(distance) + "米"
                : String.format(Locale.ROOT, "%.1f公里", distance / 1000);
        long minutes = Math.max(1, Math.round(distance / speed / 60));
        // Distance and time exist only in this text, whereas the SDK's steps also report them
        // through getDistance and getDuration.
        return mode + "向" + DIRECTIONS[(sector + 8) % 8] + verb + length + "，约" + minutes + "分钟，到达" + place;
    }
}
