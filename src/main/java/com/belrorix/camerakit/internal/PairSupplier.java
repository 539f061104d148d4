/*
 * Each get pulls a fresh value from both providers in order, casts each to DisplaySink and pairs
 * them as first and second.
 */
package com.belrorix.camerakit.internal;

public final class PairSupplier implements Provider3 {

  public final SourceProvider firstSource;
  public final SecondSourceProvider secondSource;

  public PairSupplier(SourceProvider firstSource, SecondSourceProvider secondSource) {
    this.firstSource = firstSource;
    this.secondSource = secondSource;
  }

  @Override
  public Object get() {
    // A provider returning anything other than a DisplaySink fails here with ClassCastException.
    DisplaySink first = (DisplaySink) firstSource.get();
    DisplaySink second = (DisplaySink) secondSource.get();
    return new SourcePair(first, second);
  }

}
