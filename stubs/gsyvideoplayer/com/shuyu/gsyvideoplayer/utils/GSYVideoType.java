// Stand-in for GSYVideoType (com.shuyu.gsyvideoplayer.utils, GSYVideoPlayer), which no registry here serves.
package com.shuyu.gsyvideoplayer.utils;

/**
 * How every player lays out its picture area in its surface container (one setting for all
 * players).
 */
public class GSYVideoType {

    /** Fill the container (no decoded video size is known to keep). */
    public static final int SCREEN_TYPE_DEFAULT = 0;
    /** Largest centred 16:9 area that fits the container. */
    public static final int SCREEN_TYPE_16_9 = 1;
    /** Largest centred 4:3 area that fits the container. */
    public static final int SCREEN_TYPE_4_3 = 2;
    /** Fill the container. */
    public static final int SCREEN_TYPE_FULL = 4;

    private static int sShowType = SCREEN_TYPE_DEFAULT;

    public static void setShowType(int type) {
        sShowType = type;
    }

    public static int getShowType() {
        return sShowType;
    }
}
