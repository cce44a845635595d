// Stand-in for Permission (com.tbruyelle.rxpermissions2, RxPermissions), which no registry here serves; not the library.
package com.tbruyelle.rxpermissions2;

/**
 * The answer for one permission.
 */
public class Permission {
    /** The permission, e.g. android.permission.CAMERA. */
    public final String name;
    /** Whether it is granted. */
    public final boolean granted;
    /**
     * After a denial: true when the app may ask again with an explanation, false when the user
     * chose "never ask again" (or the system will not show the dialog).
     */
    public final boolean shouldShowRequestPermissionRationale;

    Permission(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }
}
