// Stand-in for the Baidu map SDK's MapPoi: a labelled place of the base map (the stand-in map has none).
package com.baidu.mapapi.map;

public final class MapPoi {

    private MapPoi() {
    }
}
