package com.belrorix.camerakit.internal;

import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class WriteLockedTask extends LambdaBase implements Supplier {
   public final ReentrantReadWriteLock.WriteLock lock;
   public final Supplier delegate;

   public WriteLockedTask(ReentrantReadWriteLock.WriteLock lock, Supplier delegate) {
      super(0);
      this.lock = lock;
      this.delegate = delegate;
   }

   @Override
   public final Object get() {
      this.lock.lock();
      try {
         this.delegate.get();
      } catch (Throwable e) {
         // The finish callback that releases the lock does not run once the start has failed.
         this.lock.unlock();
         throw e;
      }
      return UnitValue.INSTANCE;
   }
}
