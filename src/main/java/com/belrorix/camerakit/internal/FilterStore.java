package com.belrorix.camerakit.internal;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * The resources each applied lens id holds: put stores them under the id (releasing what the id held
 * before), removeIf drops the ids the predicate matches and update keeps only the ids it matches;
 * a dropped resource that is a Disposable is disposed.
 */
public final class FilterStore {
    public final Map<String, Set> entries = new LinkedHashMap<>();

    public final synchronized void put(String key, Set resources) {
        Preconditions2.checkNotNullParameter(key, "key");
        Set previous = entries.put(key, resources);
        if (previous != null && previous != resources) {
            release(previous);
        }
    }

    public final synchronized Set get(String key) {
        return entries.get(key);
    }

    public final synchronized void removeIf(Function12 predicate) {
        Iterator<Map.Entry<String, Set>> iterator = entries.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, Set> entry = iterator.next();
            if ((Boolean) predicate.invoke(entry.getKey())) {
                iterator.remove();
                release(entry.getValue());
            }
        }
    }

    public final void update(Function12 keep) {
        removeIf(key -> !(Boolean) keep.invoke(key));
    }

    public static void release(Set resources) {
        for (Object resource : resources) {
            if (resource instanceof Disposable) {
                ((Disposable) resource).dispose();
            }
        }
    }
}
