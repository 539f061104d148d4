/*
 * Value object recording a cache hit for one ResolvableKey. Equality and hash code depend only on
 * that key, so two hits for equal keys count as the same entry in sets and maps.
 */
package com.belrorix.camerakit.internal;

public final class CacheHit extends AbstractLensComponent {
    public final ResolvableKey resolvable;

    public CacheHit(ResolvableKey resolvableKey) {
        Preconditions2.checkNotNullParameter(resolvableKey, "resolvable");
        this.resolvable = resolvableKey;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CacheHit)) {
            return false;
        }
        if (!Preconditions2.areEqual(this.resolvable, ((CacheHit) obj).resolvable)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.resolvable.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder append = new StringBuilder("Cache.Hit(\n\turi=");
        ResolvableKey resolvableKey = this.resolvable;
        ContentUriHolder contentUriHolder = resolvableKey.uri;
        // toString prints the uri's name when the uri is a NamedAction with a non-null name.
        // Otherwise it prints the uri itself, and the key's cacheKey follows on its own line.
        NamedAction namedAction = contentUriHolder instanceof NamedAction ? (NamedAction) contentUriHolder : null;
        Object uri;
        if (namedAction == null || (uri = namedAction.getName()) == null) {
            uri = resolvableKey.uri;
        }
        return StringBuilders.appendAndBuild(append.append(uri).append(", \n\tkey="), resolvableKey.cacheKey, "\n)");
    }
}
