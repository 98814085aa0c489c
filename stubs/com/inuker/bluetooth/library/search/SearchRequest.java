// Stand-in for inuker BluetoothKit, which isn't served: how long BluetoothClient.search scans.
package com.inuker.bluetooth.library.search;

public class SearchRequest {
    private final int duration;

    private SearchRequest(int duration) {
        this.duration = duration;
    }

    /** Milliseconds of LE scanning; read by BluetoothClient. */
    public int getDuration() {
        return duration;
    }

    public static class Builder {
        private int duration;

        /** Adds an LE scan of the given milliseconds. */
        public Builder searchBluetoothLeDevice(int duration) {
            this.duration += duration;
            return this;
        }

        public SearchRequest build() {
            return new SearchRequest(duration);
        }
    }
}
