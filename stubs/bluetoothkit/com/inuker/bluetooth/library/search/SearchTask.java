// Part of the stand-in for BluetoothKit (com.inuker.bluetooth.library.search, 1.x), which no registry here serves: one step of a SearchRequest.
package com.inuker.bluetooth.library.search;

/** One scan of a search: BLE or classic discovery, for a time in milliseconds. */
public class SearchTask {

    private final boolean classic;
    private final int duration;

    SearchTask(boolean classic, int duration) {
        this.classic = classic;
        this.duration = duration;
    }

    /** Classic discovery (else a BLE scan). */
    public boolean isClassic() {
        return classic;
    }

    public int getDuration() {
        return duration;
    }
}
