/*
 * Returns a new one-element array with a new DefaultExtractor on each call.
 */
package com.belrorix.camerakit.internal;

public final class SingleExtractorSource implements ResultSource {
  @Override
  public final Extractor2[] getResults() {
    return new Extractor2[]{new DefaultExtractor()};
  }
}
