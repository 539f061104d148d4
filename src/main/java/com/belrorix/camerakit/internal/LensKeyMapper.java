/*
 * Singleton function that returns id, a colon and the group key, so id "a" in group "b" gives
 * "a:b".
 */
package com.belrorix.camerakit.internal;

/**
 * Maps a lens to its key.
 */
public final class LensKeyMapper implements ItemFunction {
    public static final LensKeyMapper INSTANCE = new LensKeyMapper();

    @Override
    public final Object apply(Object obj) {
        Prioritized lens = (Prioritized) obj;
        Preconditions2.checkNotNullParameter(lens, "lens");
        return lens.id + ":" + lens.group.key();
    }
}
