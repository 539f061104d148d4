/*
 * On each run, reports total and available bytes to the sink, first for the internal data
 * directory and then for the external storage directory, both stamped with one clock reading.
 */
package com.belrorix.camerakit.internal;

import android.os.Environment;
import android.os.StatFs;

import java.util.concurrent.TimeUnit;

public final class StorageInfoReporter implements Runnable {
    public final Clock clock;
    public final DisplaySink sink;

    public StorageInfoReporter(Clock clock, DisplaySink sink) {
        this.clock = clock;
        this.sink = sink;
    }

    @Override
    public final void run() {
        // Read once so both reports carry the same timestamp, even if the sink or StatFs calls
        // take time.
        long now = this.clock.now(TimeUnit.MILLISECONDS);
        StatFs statFs = new StatFs(Environment.getDataDirectory().getAbsolutePath());
        DeviceStorageInfo storageInfo = new DeviceStorageInfo("internal", statFs.getTotalBytes(), statFs.getAvailableBytes(), now);
        DisplaySink displaySink = this.sink;
        displaySink.accept(storageInfo);
        StatFs statFs2 = new StatFs(Environment.getExternalStorageDirectory().getAbsolutePath());
        displaySink.accept(new DeviceStorageInfo("external", statFs2.getTotalBytes(), statFs2.getAvailableBytes(), now));
    }
}
