/*
 * Runnable that, when run, passes the captured input stream to the owner's reader, so the read
 * happens on whichever thread runs it.
 */
package com.belrorix.camerakit.internal;

import java.io.InputStream;

public final class StreamDrainTask implements Runnable {
   public final InputStreamHandler owner;
   public final InputStream stream;

   public StreamDrainTask(InputStreamHandler owner, InputStream stream) {
      this.owner = owner;
      this.stream = stream;
   }

   @Override
   public final void run() {
      this.owner.reader.read(this.stream);
   }
}
