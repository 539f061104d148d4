/*
 * Singleton NamedValue carrying the fixed name CHEERIOS_ORBIT, shared through INSTANCE.
 */
package com.belrorix.camerakit.internal;

public final class CheeriosOrbit extends NamedValue {
    public static final CheeriosOrbit INSTANCE = new CheeriosOrbit();

    public CheeriosOrbit() {
        super("CHEERIOS_ORBIT");
    }
}
