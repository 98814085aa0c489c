// Stand-in for XXPermissions, which isn't served: the permission names the app asks for.
package com.hjq.permissions;

public final class Permission {

    /**
     * This is the only name here, while XXPermissions' Permission class holds many more of
     * Android's permission strings.
     */
    public static final String ACCESS_FINE_LOCATION = "android.permission.ACCESS_FINE_LOCATION";

    private Permission() {
    }
}
