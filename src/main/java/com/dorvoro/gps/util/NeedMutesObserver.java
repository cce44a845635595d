package com.dorvoro.gps.util;

/**
 * A player that NeedMutesUtil mutes or unmutes.
 */
public interface NeedMutesObserver {

    void changeNeedMutes(boolean isMute);
}
