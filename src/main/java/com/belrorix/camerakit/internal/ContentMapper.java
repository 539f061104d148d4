/*
 * Shared property reader that casts its argument to LensEvent and returns that event's content
 * holder.
 */
package com.belrorix.camerakit.internal;

public final class ContentMapper extends PropertyReference {

    public static final ContentMapper INSTANCE = new ContentMapper();

    @Override
    public final ContentUriHolder getProperty(final Object object) {
        return ((LensEvent) object).getContent();
    }
}
