// Stand-in for the Baidu search SDK, which isn't served: a geocoding result (the stand-in never makes one).
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
}
