// Stand-in for the Baidu map SDK's MapStatusUpdateFactory (not served by any registry): only the members this app calls.
package com.baidu.mapapi.map;

public final class MapStatusUpdateFactory {
    private MapStatusUpdateFactory() {
    }

    public static MapStatusUpdate newMapStatus(MapStatus status) {
        return new MapStatusUpdate(status);
    }
}
