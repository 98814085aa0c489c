// Stand-in for the Baidu map SDK, which isn't served: a marker on a BaiduMap.
package com.baidu.mapapi.map;

public final class Marker extends Overlay {
    Marker() {
    }
}
