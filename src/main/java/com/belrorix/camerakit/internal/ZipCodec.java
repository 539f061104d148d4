/*
 * Singleton LabeledValue carrying the label "ZIP".
 */
package com.belrorix.camerakit.internal;

public final class ZipCodec extends LabeledValue {
    public static final ZipCodec INSTANCE = new ZipCodec();

    public ZipCodec() {
        super("ZIP");
    }
}
