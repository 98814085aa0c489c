// Stand-in for the Baidu map SDK, which isn't served: a plain container holding a BaiduMap, drawing no map.
package com.baidu.mapapi.map;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final BaiduMap map = new BaiduMap();

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaiduMap getMap() {
        return map;
    }

    /** No zoom buttons are drawn either way. */
    public void showZoomControls(boolean show) {
    }

    /** No scale bar is drawn either way. */
    public void showScaleControl(boolean show) {
    }

    /** The lifecycle calls have no renderer to drive. */
    public void onCreate(Context context, Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }
}
