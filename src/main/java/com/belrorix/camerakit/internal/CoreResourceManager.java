package com.belrorix.camerakit.internal;

/**
 * Opens the content a lens is applied from ("DefaultCoreResourceManager"): find gives, for a lens's
 * content uri, a single value with the opened resource.
 */
public interface CoreResourceManager {
    ModelLookup find(ContentUriHolder uri);
}
