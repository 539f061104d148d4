/*
 * Column projection for size and modification date, plus a zero-valued entry.
 */
package com.belrorix.camerakit.internal;

public abstract class MediaFileColumns {
    public static final String[] PROJECTION = {"_size", "date_modified"};
    public static final AssetEntry EMPTY_RANGE = new AssetEntry(0L, 0L);
}
