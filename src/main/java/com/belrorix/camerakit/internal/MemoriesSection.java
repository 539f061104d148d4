/*
 * Shared NamedSection whose name is "MEMORIES", reachable through INSTANCE.
 */
package com.belrorix.camerakit.internal;

public final class MemoriesSection extends NamedSection {
    public static final MemoriesSection INSTANCE = new MemoriesSection();

    public MemoriesSection() {
        super("MEMORIES");
    }
}
