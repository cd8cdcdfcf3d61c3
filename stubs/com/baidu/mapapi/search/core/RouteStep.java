// Stand-in for the Baidu search SDK's RouteStep: one leg of a planned route, from its entrance to its exit.
package com.baidu.mapapi.search.core;

public class RouteStep {
    private final RouteNode entrance;
    private final RouteNode exit;
    /**
     * The SDK's RouteStep also has getDistance, getDuration and getWayPoints.
     */
    private final String instructions;

    protected RouteStep(RouteNode entrance, RouteNode exit, String instructions) {
        this.entrance = entrance;
        this.exit = exit;
        this.instructions = instructions;
    }

    public RouteNode getEntrace() {
        return entrance;
    }

    public RouteNode getExit() {
        return exit;
    }

    public String getInstructions() {
        return instructions;
    }
}
