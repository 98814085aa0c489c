// Stand-in for the Baidu location SDK, which isn't served: receives LocationClient fixes.
package com.baidu.location;

public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);
}
