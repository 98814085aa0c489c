// Stand-in for the Baidu map SDK, which isn't served: something added to a BaiduMap.
package com.baidu.mapapi.map;

public abstract class Overlay {
    BaiduMap map;
    private boolean removed;

    public void remove() {
        removed = true;
        if (map != null) map.overlays.remove(this);
    }

    public boolean isRemoved() {
        return removed;
    }
}
