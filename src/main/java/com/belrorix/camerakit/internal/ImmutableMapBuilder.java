/*
 * Collects attribute overrides and builds a new AttributeMap that lays them over the current one.
 * The builder keeps the latest built map for further builds.
 */
package com.belrorix.camerakit.internal;

import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Set;

public final class ImmutableMapBuilder {
    public IdentityHashMap pendingEntries;
    public AttributeMap map;

    public ImmutableMapBuilder(AttributeMap attributes) {
        this.map = attributes;
    }

    public final void put(AttributeKey key, Object value) {
        // The pending map is created only on the first put, so a builder with no puts allocates
        // nothing.
        if (this.pendingEntries == null) {
            // Keys are compared by identity, not by equals().
            this.pendingEntries = new IdentityHashMap(1);
        }
        this.pendingEntries.put(key, value);
    }

    public final AttributeMap build() {
        if (this.pendingEntries != null) {
            for (Map.Entry entry : (Set<Map.Entry>) this.map.entries.entrySet()) {
                // Pending values win over existing ones: a map of {k1: a, k2: b} with put(k1, c)
                // builds {k1: c, k2: b}.
                if (!this.pendingEntries.containsKey(entry.getKey())) {
                    this.pendingEntries.put((AttributeKey) entry.getKey(), entry.getValue());
                }
            }
            this.map = new AttributeMap(this.pendingEntries);
            // Clearing the pending map makes a second build with no new puts return the same map
            // instance.
            this.pendingEntries = null;
        }
        return this.map;
    }
}
