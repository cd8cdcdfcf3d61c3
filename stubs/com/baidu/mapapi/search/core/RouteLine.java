// Stand-in for the Baidu search SDK's RouteLine: a planned route made of steps.
package com.baidu.mapapi.search.core;

import java.util.List;

public class RouteLine<T extends RouteStep> {
    private final List<T> steps;

    protected RouteLine(List<T> steps) {
        this.steps = steps;
    }

    /**
     * The SDK's RouteLine also reports getDistance and getDuration.
     */
    public List<T> getAllStep() {
        return steps;
    }

    public RouteNode getStarting() {
        return steps.get(0).getEntrace();
    }

    public RouteNode getTerminal() {
        return steps.get(steps.size() - 1).getExit();
    }
}
