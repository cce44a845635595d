// Stand-in for BleConnectOptions (com.inuker.bluetooth.library.connect.options, BluetoothKit 1.x), which no registry here serves.
package com.inuker.bluetooth.library.connect.options;

/** How long a connect may take and how often it is tried again (times in milliseconds). */
public class BleConnectOptions {

    private final int connectRetry;
    private final int connectTimeout;
    private final int serviceDiscoverRetry;
    private final int serviceDiscoverTimeout;

    private BleConnectOptions(Builder builder) {
        connectRetry = builder.connectRetry;
        connectTimeout = builder.connectTimeout;
        serviceDiscoverRetry = builder.serviceDiscoverRetry;
        serviceDiscoverTimeout = builder.serviceDiscoverTimeout;
    }

    /** Further connect attempts after a failed one. */
    public int getConnectRetry() {
        return connectRetry;
    }

    /** Time for one connect attempt. */
    public int getConnectTimeout() {
        return connectTimeout;
    }

    /** Further service discoveries after a failed one. */
    public int getServiceDiscoverRetry() {
        return serviceDiscoverRetry;
    }

    /** Time for one service discovery. */
    public int getServiceDiscoverTimeout() {
        return serviceDiscoverTimeout;
    }

    public static class Builder {
        private int connectRetry = 0;
        private int connectTimeout = 30000;
        private int serviceDiscoverRetry = 0;
        private int serviceDiscoverTimeout = 30000;

        public Builder setConnectRetry(int retry) {
            connectRetry = Math.max(0, retry);
            return this;
        }

        public Builder setConnectTimeout(int timeout) {
            connectTimeout = timeout;
            return this;
        }

        public Builder setServiceDiscoverRetry(int retry) {
            serviceDiscoverRetry = Math.max(0, retry);
            return this;
        }

        public Builder setServiceDiscoverTimeout(int timeout) {
            serviceDiscoverTimeout = timeout;
            return this;
        }

        public BleConnectOptions build() {
            return new BleConnectOptions(this);
        }
    }
}
