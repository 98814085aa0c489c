// Stand-in for the Baidu location SDK, which isn't served: location settings (the stand-in has none to set).
package com.baidu.location;

public class LocationClientOption {
}
