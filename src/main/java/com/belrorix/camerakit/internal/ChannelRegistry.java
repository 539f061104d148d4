/*
 * Process-wide singleton holding concurrent maps. Its only behavior is removeEntry, which removes
 * from a given map the entry keyed by the id of the object a provider supplies.
 */
package com.belrorix.camerakit.internal;

import java.util.AbstractMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.logging.Logger;

public final class ChannelRegistry {
    public static final Logger LOGGER = Logger.getLogger(ChannelRegistry.class.getName());
    public static final ChannelRegistry INSTANCE = new ChannelRegistry();
    public final ConcurrentSkipListMap skipListRegistry;
    public final ConcurrentHashMap entries;
    public final ConcurrentHashMap handlers;

    public ChannelRegistry() {
        new ConcurrentSkipListMap();
        skipListRegistry = new ConcurrentSkipListMap();
        entries = new ConcurrentHashMap();
        handlers = new ConcurrentHashMap();
        new ConcurrentHashMap();
    }

    public static void removeEntry(AbstractMap map, Provider2 provider) {
        // The key is boxed as Long, so the map must be keyed by Long. An Integer key holding the
        // same number is not equal to it and would not be removed.
        Provider2 removed = (Provider2) map.remove(Long.valueOf(provider.provide().id));
    }
 }
