/*
 * Declares the operations a media extractor offers to detect, read and seek within a media input.
 */
package com.belrorix.camerakit.internal;

import java.io.IOException;

public interface Extractor {
   boolean sniff(MediaInput input) throws IOException;

   void init(MediaOutput output);

   int read(MediaInput input, TimeBox position) throws IOException;

   void seek(long position, long timeUs);
}
