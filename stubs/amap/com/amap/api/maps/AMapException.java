// Stand-in for AMap's AMapException (com.amap.api.maps, navi-3dmap SDK), whose served jar needs ARM-only native libraries.
package com.amap.api.maps;

/** Thrown when the SDK can't do what was asked (here: AMapNavi.getInstance without a context). */
public class AMapException extends Exception {

    public AMapException(String message) {
        super(message);
    }
}
