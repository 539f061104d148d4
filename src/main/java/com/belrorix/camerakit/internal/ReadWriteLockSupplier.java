/*
 * Supplies a Single that applies resolved lenses while holding the owner's write lock. get
 * temporarily gives up the calling thread's read holds and takes the write lock. It then resolves
 * the input through the parent and starts the apply on the current FilterApplicator. Finally it
 * restores the read holds and drops its own write hold. The success and failure callbacks also
 * receive the write lock.
 */
package com.belrorix.camerakit.internal;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class ReadWriteLockSupplier implements Supplier2 {
  public final LockedLensStore owner;
  public final LensCoreTransformer parent;
  public final List input;

  public ReadWriteLockSupplier(LockedLensStore owner, LensCoreTransformer parent, List input) {
    this.owner = owner;
    this.parent = parent;
    this.input = input;
  }

  @Override
  public final Object get() {
    LockedLensStore owner = this.owner;
    Preconditions2.checkParameter(owner, "this$0");
    LensCoreTransformer parent = this.parent;
    Preconditions2.checkParameter(parent, "this$1");
    List input = this.input;
    Preconditions2.checkParameter(input, "$input");
    ReentrantReadWriteLock lock = owner.lock;
    ReentrantReadWriteLock.ReadLock readLock = lock.readLock();
    // A thread that already holds the write lock may lock it again, so only a plain reader gives
    // up its read holds. Example: a reader holding 2 read holds unlocks twice here and relocks
    // twice in finally.
    int writeHoldCount = lock.getWriteHoldCount();
    int relocked = 0;
    int readHoldCount;
    if (writeHoldCount == 0) {
      readHoldCount = lock.getReadHoldCount();
    } else {
      readHoldCount = 0;
    }

    // A read lock cannot be upgraded, so the held read locks are released before taking the write lock.
    for (int released = 0; released < readHoldCount; released++) {
      readLock.unlock();
    }

    ReentrantReadWriteLock.WriteLock writeLockCheck = lock.writeLock();
    // Blocks until no other thread holds the read or write lock.
    writeLockCheck.lock();

    try {
      ArrayList resolved = parent.resolveLenses(input);
      // The current applicator is read while the write lock is held.
      FilterApplicator applicator = owner.applicatorProvider.current();
      ArrayList lensesWrappers = new ArrayList<>(resolved.size());
      for (ResolvedLens lens : (ArrayList<ResolvedLens>) resolved) {
        lensesWrappers.add(lens.unwrap());
      }
      ReentrantReadWriteLock.WriteLock writeLock = lock.writeLock();
      Preconditions2.checkValue(writeLock, "lock.writeLock()");
      ApplyCompletionHandler completionHandler = new ApplyCompletionHandler(parent, resolved);
      ApplyFailureHandler failureHandler = new ApplyFailureHandler(parent, resolved);
      WriteLockMarker marker = WriteLockSupport.DEFAULT;
      // The same write lock object is handed to both the completion and the failure wrappers.
      SingleTask applied = applicator.apply(lensesWrappers, new WriteLockedTask(writeLock, completionHandler),
              new UnlockingCallback(failureHandler, writeLock));
      LensInputSupplier supplier = new LensInputSupplier(parent, input);
      applied.getClass();
      // The result chains the apply with a LensInputSupplier for the same input list.
      return new ChainedSingle(applied, supplier);
    } finally {
      // Runs on success and on exception. Read holds are retaken before the write lock is
      // released, which ReentrantReadWriteLock allows as a downgrade, so no other writer can
      // acquire the lock in between.
      for (; relocked < readHoldCount; relocked++) {
        readLock.lock();
      }

      writeLockCheck.unlock();
    }
  }
}
