// Stand-in for the Baidu map SDK, which isn't served: an icon for the map (nothing decodes or draws it).
package com.baidu.mapapi.map;

public final class BitmapDescriptor {

    BitmapDescriptor() {
    }
}
