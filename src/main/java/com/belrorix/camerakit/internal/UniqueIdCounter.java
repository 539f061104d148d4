/*
 * A process-wide AtomicLong is held statically. Neither constructor stores anything, and a null
 * UriSource fails with NullPointerException when its uri is read.
 */
package com.belrorix.camerakit.internal;

import android.net.Uri;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicLong;

public final class UniqueIdCounter {

    public static final AtomicLong counter = new AtomicLong();

    public UniqueIdCounter(UriSource startDownloadData) {
        Uri uri = startDownloadData.uri;
        Collections.emptyMap();
    }

    public UniqueIdCounter() {
    }
}
