// Stand-in for SmartRefreshLayout 1.x, which isn't served: marks a view shown above the content while refreshing.
package com.scwang.smartrefresh.layout.api;

/**
 * Empty here; the library's version declares the methods the layout drives a header through.
 */
public interface RefreshHeader {
}
