/*
 * Turns a Pair2 of payload bytes and a group id into a new LensPayload. The lens id and config
 * come from the LensRequest given at construction, and the payload gets an empty map.
 */
package com.belrorix.camerakit.internal;

public final class PairToPayloadMapper implements Mapper {
    public final LensRequest factory;

    public PairToPayloadMapper(LensRequest factory) {
        this.factory = factory;
    }

    @Override
    public Object apply(Object args) {
        Pair2 pair = (Pair2) args;
        Preconditions2.requireNonNull(pair, "<name for destructuring parameter 0>");
        // Unchecked casts: first must be a byte[] and second a String (or null), or a
        // ClassCastException is thrown.
        byte[] payload = (byte[]) pair.first;
        String groupId = (String) pair.second;
        LensRequest factory = this.factory;
        return new LensPayload(factory.lensId, factory.config, "", payload, groupId, java.util.Collections.emptyMap());
    }
}
