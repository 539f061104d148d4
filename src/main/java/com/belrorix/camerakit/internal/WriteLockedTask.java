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
      this.delegate.get();
      return UnitValue.INSTANCE;
   }
}
