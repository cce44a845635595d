// Stand-in for SearchResponse (com.inuker.bluetooth.library.search.response, BluetoothKit 1.x), which no registry here serves.
package com.inuker.bluetooth.library.search.response;

import com.inuker.bluetooth.library.search.SearchResult;

/**
 * A search's events on the main thread: started, each device found (once per advertisement or
 * discovery report), then stopped (all scans ran) or canceled (stopSearch, a new search, or
 * Bluetooth not available).
 */
public interface SearchResponse {

    void onSearchStarted();

    void onDeviceFounded(SearchResult device);

    void onSearchStopped();

    void onSearchCanceled();
}
