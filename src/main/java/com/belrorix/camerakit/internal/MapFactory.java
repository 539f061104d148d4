package com.belrorix.camerakit.internal;

/** What LinkedHashMapFactory implements. */
public interface MapFactory {
    Object create();

    /** A map that holds only the pair's first as key and its second as value. */
    static java.util.Map mapOf(Pair2 pair) {
        return java.util.Collections.singletonMap(pair.first, pair.second);
    }
}
