// Stand-in for the Baidu map SDK, which isn't served: the map's state, kept and not drawn.
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    public static final int MAP_TYPE_NORMAL = 1;

    final List<Overlay> overlays = new ArrayList<>();
    private MapStatus mapStatus = new MapStatus.Builder().build();

    BaiduMap() {
    }

    /** Nothing is drawn, so the type changes nothing. */
    public void setMapType(int type) {
    }

    public void setMapStatus(MapStatusUpdate update) {
        mapStatus = update.mapStatus;
    }

    public MapStatus getMapStatus() {
        return mapStatus;
    }

    /** The my-location layer isn't drawn either. */
    public void setMyLocationEnabled(boolean enabled) {
    }

    public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
    }

    public void setMyLocationData(MyLocationData data) {
    }

    /** Adds the overlay the options describe (a Marker for MarkerOptions) and returns it. */
    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.createOverlay();
        overlay.map = this;
        overlays.add(overlay);
        return overlay;
    }

    /** Removes every overlay; each then reports isRemoved(). */
    public void clear() {
        for (Overlay overlay : new ArrayList<>(overlays)) overlay.remove();
    }
}
