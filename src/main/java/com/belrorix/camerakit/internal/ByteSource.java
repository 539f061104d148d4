/*
 * Adds InputStream and byte array access to a ReadableByteChannel.
 */
package com.belrorix.camerakit.internal;

import java.io.InputStream;
import java.nio.channels.ReadableByteChannel;

public interface ByteSource extends ByteSource2, ReadableByteChannel {
    InputStream inputStream();
    byte[] bytes();
}
