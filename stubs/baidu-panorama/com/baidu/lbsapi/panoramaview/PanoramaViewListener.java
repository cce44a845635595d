// Stand-in for PanoramaViewListener (com.baidu.lbsapi.panoramaview, Baidu panorama SDK), a cloud service that can't be had here; it is not the library.
package com.baidu.lbsapi.panoramaview;

/**
 * Told about the loading of a {@link PanoramaView}, on the main thread.
 */
public interface PanoramaViewListener {

    void onLoadPanoramaBegin();

    /** @param panoramaInfo what was loaded (here: the position text the view shows) */
    void onLoadPanoramaEnd(String panoramaInfo);

    void onLoadPanoramaError(String error);

    void onDescriptionLoadEnd(String description);

    void onMessage(String msgName, int msgType);

    void onCustomMarkerClick(String key);

    void onMoveStart();

    void onMoveEnd();
}
