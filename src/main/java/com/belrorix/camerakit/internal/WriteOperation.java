/*
 * Single read method over a ReadableBuffer that may throw IOException.
 */
package com.belrorix.camerakit.internal;

import java.io.IOException;

public interface WriteOperation {
  int read(ReadableBuffer target, int serialized, Object reference, int index) throws IOException;
}
