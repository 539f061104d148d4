/*
 * Weak reference to a TrackedObject that carries a strongly held tag, which stays reachable after
 * the referent is collected.
 */
package com.belrorix.camerakit.internal;

import java.lang.ref.WeakReference;

public final class KeyedWeakReference extends WeakReference {
    public final Object tag;

    public KeyedWeakReference(TrackedObject referent, Object key) {
        super(referent);
        Preconditions2.checkNotNullParameter(referent, "referent");
        this.tag = key;
    }
}
