/*
 * Reference-counted wrapper around an opener handle for one uri, starting with one holder. restore
 * and dispose change the count under a shared lock. The opener is disposed when the count falls to
 * zero and restored when it climbs back to one. Example: create 1, restore 2, dispose 1, dispose 0
 * disposes the opener, restore 1 restores it.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.locks.ReentrantLock;

public final class RefCountedResource extends ForwardingResourceHandle {
    public final ContentUriHolder uri;
    public final ResourceHandle opener;
    public int refCount;
    public final ReentrantLock lock = new ReentrantLock();

    public RefCountedResource(ContentUriHolder contentUriHolder, ResourceHandle resourceHandle) {
        super(resourceHandle);
        Preconditions2.checkNotNull(contentUriHolder, "uri");
        this.uri = contentUriHolder;
        this.opener = resourceHandle;
        this.refCount = 1;
    }

    @Override
    public final void restore() {
        ResourceHandle resourceHandle = this.opener;
        ContentUriHolder contentUriHolder = this.uri;
        ReentrantLock reentrantLock = this.lock;
        reentrantLock.lock();
        try {
            this.refCount++;
            SharedState.lock.log("DefaultCoreResourceManager", "restore, uri=" + contentUriHolder + ", refCount=" + this.refCount);
            // The opener is only restored again when it was fully disposed before.
            if (this.refCount == 1 && (resourceHandle instanceof ForwardingResourceHandle)) {
                SharedState.lock.log("DefaultCoreResourceManager", "restore, openerRestore, uri=" + contentUriHolder + ", refCount=" + this.refCount);
                ((ForwardingResourceHandle) resourceHandle).restore();
            }
            reentrantLock.unlock();
        } catch (Throwable th) {
            // The lock is released on both the normal and the throwing path, and the error is then
            // rethrown.
            reentrantLock.unlock();
            throw th;
        }
    }

    @Override
    public final void dispose() {
        ContentUriHolder contentUriHolder = this.uri;
        ReentrantLock reentrantLock = this.lock;
        reentrantLock.lock();
        try {
            this.refCount--;
            SharedState.lock.log("DefaultCoreResourceManager", "dispose, uri=" + contentUriHolder + ", refCount=" + this.refCount);
            // The test is <= 0, so each further dispose below zero disposes the opener again, and
            // a restore from -1 only reaches 0 and does not restore it.
            if (this.refCount <= 0) {
                SharedState.lock.log("DefaultCoreResourceManager", "dispose, openerDispose, uri=" + contentUriHolder + ", refCount=" + this.refCount);
                this.opener.dispose();
            }
            reentrantLock.unlock();
        } catch (Throwable th) {
            reentrantLock.unlock();
            throw th;
        }
    }
}
