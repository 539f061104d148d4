/*
 * Exposes extractor results; getAllResults by default returns getResults unchanged.
 */
package com.belrorix.camerakit.internal;

public interface ResultSource {
    Extractor[] getResults();

    default Extractor[] getAllResults() {
        return getResults();
    }
}
