/*
 * Builds an unmodifiable set in which each primary provider adds one element and each secondary
 * provider adds every element of the collection it returns. The secondary collections are fetched
 * first, and their sizes plus the primary count size the hash set. Primary values go in next, then
 * the secondary elements. Duplicates collapse, and a null element throws NullPointerException.
 */
package com.belrorix.camerakit.internal;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class CombinedSetSupplier implements Provider3 {

    public static final int UNSET_SIZE;
    public final List primary;
    public final List secondary;

    static {
        UNSET_SIZE = 0;
        Set<Object> emptySet = Collections.emptySet();
        Qualifiers.of(emptySet);
    }

    public CombinedSetSupplier(List primary, List secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public final Object get() {
        int i = 0;
        List primaryInstances = this.primary;
        int primarySize = primaryInstances.size();
        List secondaryProviders = this.secondary;
        ArrayList secondaryCollections = new ArrayList(secondaryProviders.size());
        int secondaryProvidersSize = secondaryProviders.size();
        for (int i2 = 0; i2 < secondaryProvidersSize; i2++) {
            // Each secondary provider is called once here; its collection is kept so the second
            // pass does not call the provider again.
            Collection collection = (Collection) ((Provider3) secondaryProviders.get(i2)).get();
            primarySize += collection.size();
            secondaryCollections.add(collection);
        }
        // Capacity comes from the total element count, e.g. 2 primaries plus collections of 3 and
        // 4 gives 9.
        Set hashSet = (Set) new HashSet(HashCapacity.expectedSize(primarySize));

        int primaryInstancesSize = primaryInstances.size();
        for (int i3 = 0; i3 < primaryInstancesSize; i3++) {
            Object value = ((Provider3) primaryInstances.get(i3)).get();
            // getClass on a null value throws NullPointerException, so nulls stop the build
            // instead of being stored.
            value.getClass();
            hashSet.add(value);
        }

        int secondaryCollectionsSize = secondaryCollections.size();
        for (int i4 = 0; i4 < secondaryCollectionsSize; i4++) {
            Iterator it = ((Collection) secondaryCollections.get(i4)).iterator();
            while (it.hasNext()) {
                Object item = it.next();
                item.getClass();
                hashSet.add(item);
            }

        }
        // Callers get a read-only view, so the result cannot be changed through it.
        return Collections.unmodifiableSet(hashSet);

    }
}
