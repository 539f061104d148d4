/*
 * Holds per-entry flags for a config. enabled comes from the caller, while pending and visited
 * start all false and are sized to the config's size.
 */
package com.belrorix.camerakit.internal;

public final class SelectionFlags {
    public final ConfigHolder4 config;
    public final boolean[] enabled;
    public final boolean[] pending;
    public final boolean[] visited;

    public SelectionFlags(ConfigHolder4 configHolder4, boolean[] flags) {
        this.config = configHolder4;
        // The caller's array is stored as passed, not copied, and its length is not compared with
        // size.
        this.enabled = flags;
        int size = configHolder4.size;
        this.pending = new boolean[size];
        this.visited = new boolean[size];
    }
}
