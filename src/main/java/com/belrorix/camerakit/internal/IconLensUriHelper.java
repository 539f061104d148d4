/*
 * Copies a lens with a new URI through Prioritized.copy, and turns a lens's icon URI into an icon
 * source.
 */
package com.belrorix.camerakit.internal;

public final class IconLensUriHelper implements Mapper2 {
    public static final IconLensUriHelper INSTANCE = new IconLensUriHelper();

    @Override
    public final Prioritized transform(Prioritized prioritized, LensUri uri) {
        Preconditions2.checkNotNullParam(prioritized, "lens");
        Preconditions2.checkNotNullParam(uri, "uri");
        return Prioritized.copy(prioritized, null, null, uri, 65519);
    }

    @Override
    public final Subscription2 subscribe(Prioritized prioritized) {
        Preconditions2.checkNotNullParam(prioritized, "lens");
        LensUri it = prioritized.iconUri;
        // Remote URIs get a RemoteIconSource keyed by the lens id and content URIs a
        // ContentIconSource; any other URI, or none, yields null.
        if (it instanceof RemoteUri) {
            return new RemoteIconSource(prioritized.id, (RemoteUri) it);
        } else if (it instanceof ContentUri) {
            return new ContentIconSource((ContentUri) it);
        }
        return null;
    }

    @Override
    public final String toString() {
        return "IconLensUriHelper";
    }
}
