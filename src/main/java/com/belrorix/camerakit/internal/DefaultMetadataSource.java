/*
 * Shared single instance of the base metadata source, with nothing added.
 */
package com.belrorix.camerakit.internal;

public final class DefaultMetadataSource extends MetadataSourceBase {
    public static final DefaultMetadataSource INSTANCE = new DefaultMetadataSource();
}
