package com.dorvoro.gps.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Sound for the players of a video list, each under its manager key: only one plays with sound.
 * Turning one player's sound on mutes all the others.
 */
public class NeedMutesUtil {

    private static final NeedMutesUtil INSTANCE = new NeedMutesUtil();

    private final Map<String, NeedMutesObserver> observerHashMap = new HashMap<>();

    private NeedMutesUtil() {
    }

    public static NeedMutesUtil getInstance() {
        return INSTANCE;
    }

    public void attachObserver(String key, NeedMutesObserver observer) {
        observerHashMap.put(key, observer);
    }

    public void detachObserver(String key) {
        observerHashMap.remove(key);
    }

    /**
     * Turns the sound of the player under key on (open) or off. On mutes every other player;
     * off leaves them as they are.
     */
    public void setAudioState(String key, boolean open) {
        for (Map.Entry<String, NeedMutesObserver> entry : observerHashMap.entrySet()) {
            if (entry.getKey().equals(key)) {
                entry.getValue().changeNeedMutes(!open);
            } else if (open) {
                entry.getValue().changeNeedMutes(true);
            }
        }
    }
}
