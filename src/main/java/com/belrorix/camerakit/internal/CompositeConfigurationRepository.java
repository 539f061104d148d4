/*
 * Combines several configuration repositories into one, keeping each distinct repository once, in
 * the order first given. parse and read each fan out to every member and wrap the per-member
 * results in a composite that also holds this repository.
 */
package com.belrorix.camerakit.internal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

public final class CompositeConfigurationRepository implements ConfigurationRepository {
    public final Set repositories;

    public CompositeConfigurationRepository(ConfigurationRepository... protoReader2s) {
        Set set;
        int length = protoReader2s.length;
        // Zero arguments give an empty set and end in the IllegalArgumentException below. One
        // gives a singleton. More go into a LinkedHashSet, so passing (a, b, a) keeps {a, b}.
        if (length != 0) {
            if (length == 1) {
                set = Collections.singleton(protoReader2s[0]);
                Preconditions2.checkNotNullValue(set, "singleton(element)");
            } else {
                LinkedHashSet linkedHashSet = new LinkedHashSet(MapHelpers.capacityFor(protoReader2s.length));
                ArrayHelpers.addAllTo(protoReader2s, linkedHashSet);
                set = linkedHashSet;
            }
        } else {
            set = java.util.Collections.emptySet();
        }
        repositories = set;
        if (set.isEmpty()) {
            throw new IllegalArgumentException("Provided configurationRepositories must be non-empty".toString());
        }
    }

    @Override
    public final TypedValueSource parse(DefaultPolicy defaultPolicy) {
        Preconditions2.checkNotNull(defaultPolicy, "fallbackPolicy");
        Iterable iterable = this.repositories;
        ArrayList arrayList = new ArrayList(CollectionUtils2.sizeOrDefault(iterable));
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            // Members are parsed with DeferredKeyMarker.INSTANCE, not the caller's policy; only
            // the composite receives defaultPolicy.
            arrayList.add(((ConfigurationRepository) it.next()).parse(DeferredKeyMarker.INSTANCE));
        }
        return new CompositeTypedValueSource(this, arrayList, defaultPolicy);
    }

    @Override
    public final MediaMetadataSource read() {
        Iterable iterable = this.repositories;
        ArrayList arrayList = new ArrayList(CollectionUtils2.sizeOrDefault(iterable));
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            // Results stay in set order, one per member.
            arrayList.add(((ConfigurationRepository) it.next()).read());
        }
        return new CompositeMediaMetadataSource(this, arrayList);
    }
}
