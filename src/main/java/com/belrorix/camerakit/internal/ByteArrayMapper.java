/*
 * Turns each non-null byte array into a DeferredSource wrapping a ReadBytesTask built from the
 * stored lens core, the persistence request and those bytes.
 */
package com.belrorix.camerakit.internal;

public final class ByteArrayMapper implements Mapper {
   public final LensCore lensCore;
   public final PersistenceRequest request;

   public ByteArrayMapper(LensCore lensCore, PersistenceRequest request) {
      this.lensCore = lensCore;
      this.request = request;
   }

   @Override
   public final Object apply(Object input) {
      byte[] bytes = (byte[])input;
      Preconditions2.checkNotNull(bytes, "readBytes");
      ReadBytesTask task = new ReadBytesTask(this.lensCore, this.request, bytes);
      return new DeferredSource(task);
   }
}
