/*
 * Passes the string "CHEERIOS" to ErrorBase; INSTANCE holds one shared instance.
 */
package com.belrorix.camerakit.internal;

public final class CheeriosError extends ErrorBase {

    public static final CheeriosError INSTANCE = new CheeriosError();

    public CheeriosError() {
        super("CHEERIOS");
    }
}
