/*
 * Mapper that passes a non-empty set through unchanged and looks up a replacement for an empty
 * one. If key is a ContentUri, the resource manager's find result is mapped through
 * SingletonSetMapper; otherwise an empty set is used. Every branch returns a ModelLookup.
 */
package com.belrorix.camerakit.internal;

import java.util.Collection;
import java.util.Set;

public final class SetUpdater implements Mapper {
    public final NamedAction key;

    public final LensCoreSession store;

    public SetUpdater(LensCoreSession session, NamedAction literal) {
        this.key = literal;
        this.store = session;
    }

    @Override
    public final Object apply(Object obj) {
        ModelLookup lookup;

        // Input that is not a Set fails here with a ClassCastException.
        Collection collection = (Set) obj;
        Preconditions2.checkNotNull(collection, "old");
        if (!collection.isEmpty()) {
            lookup = ModelLookup.just(collection);
        } else {
            NamedAction literal = this.key;
            if (literal instanceof ContentUri) {
                lookup = new MappedLookup(this.store.coreResourceManager.find((ContentUri) literal), SingletonSetMapper.instance);
            } else {
                lookup = ModelLookup.just(java.util.Collections.emptySet());
            }
        }
        return lookup;
    }
}
