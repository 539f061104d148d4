/*
 * A Closeable with an empty close, shared through INSTANCE wherever nothing needs releasing.
 */
package com.belrorix.camerakit.internal;

import java.io.Closeable;

public final class NoOpCloseable2 implements Closeable {

  public static final NoOpCloseable2 INSTANCE = new NoOpCloseable2();

  @Override
  public final void close() {
    // no op
  }
}
