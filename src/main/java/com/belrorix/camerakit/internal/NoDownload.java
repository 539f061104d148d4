/*
 * Priority singleton built with 0L and false, printing itself as "NoDownload".
 */
package com.belrorix.camerakit.internal;

public final class NoDownload extends Priority {
    public static final NoDownload INSTANCE = new NoDownload();

    public NoDownload() {
        super(0L, false);
    }

    @Override
    public final String toString() {
        return "NoDownload";
    }
}
