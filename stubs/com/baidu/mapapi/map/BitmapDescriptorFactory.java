// Stand-in for the Baidu map SDK, which isn't served: makes map icons.
package com.baidu.mapapi.map;

public final class BitmapDescriptorFactory {

    /** A new icon each call; the resource is not decoded. */
    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor();
    }
}
