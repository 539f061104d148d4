/*
 * An event source factory whose create ignores its input and returns Disposition.NONE. Equality
 * and hash depend only on the class, so all instances are interchangeable.
 */
package com.belrorix.camerakit.internal;

public final class EmptyDispositionProvider extends EventSourceFactory {

  @Override
  public final Disposition create(EventInput input) {
    return Disposition.NONE;
  }

  @Override
  public final boolean equals(Object obj) {
    return obj instanceof EmptyDispositionProvider;
  }

  @Override
  public final int hashCode() {
    return EmptyDispositionProvider.class.hashCode();
  }
}
