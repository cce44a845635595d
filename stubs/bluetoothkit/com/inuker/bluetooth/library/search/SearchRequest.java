// Stand-in for SearchRequest (com.inuker.bluetooth.library.search, BluetoothKit 1.x), which no registry here serves.
package com.inuker.bluetooth.library.search;

import java.util.ArrayList;
import java.util.List;

/** The scans a search runs, one after the other, in the order they were added. */
public class SearchRequest {

    private final List<SearchTask> tasks;

    private SearchRequest(List<SearchTask> tasks) {
        this.tasks = tasks;
    }

    public List<SearchTask> getTasks() {
        return tasks;
    }

    public static class Builder {
        private final List<SearchTask> tasks = new ArrayList<>();

        /** One BLE scan of duration ms. */
        public Builder searchBluetoothLeDevice(int duration) {
            tasks.add(new SearchTask(false, duration));
            return this;
        }

        /** times BLE scans of duration ms each. */
        public Builder searchBluetoothLeDevice(int duration, int times) {
            for (int i = 0; i < times; i++) {
                searchBluetoothLeDevice(duration);
            }
            return this;
        }

        /** One classic discovery of duration ms. */
        public Builder searchBluetoothClassicDevice(int duration) {
            tasks.add(new SearchTask(true, duration));
            return this;
        }

        public SearchRequest build() {
            return new SearchRequest(new ArrayList<>(tasks));
        }
    }
}
