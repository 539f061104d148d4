/*
 * Close task for a client stream. It cancels every pending slot except the kept one, cancels the
 * keepalive and ping futures, and removes the session from the channel's result handler. If that
 * removal leaves the handler with no waiters, the status captured under the lock is reported as a
 * termination to the dispatcher's listener after the lock is released.
 */
package com.belrorix.camerakit.internal;

import java.util.Collection;
import java.util.HashSet;
import java.util.concurrent.Future;

public final class SessionCloser implements Runnable {
    public final ClientStream session;
    public final Collection otherSessions;
    public final BufferSlot keptSession;
    public final Future keepAliveFuture;
    public final boolean graceful;
    public final Future pingFuture;

    public SessionCloser(ClientStream session, Collection collection, BufferSlot slot, Future future, boolean z, Future future2) {
        this.session = session;
        this.otherSessions = collection;
        this.keptSession = slot;
        this.keepAliveFuture = future;
        this.graceful = z;
        this.pingFuture = future2;
    }

    @Override
    public final void run() {
        PipelineStatus pipelineStatus;
        for (BufferSlot slot : (Collection<BufferSlot>) this.otherSessions) {
            if (slot != this.keptSession) {
                // If keptSession is null or not in the collection, every slot is cancelled with
                // ClientStream.CANCELLED.
                slot.pending.cancel(ClientStream.CANCELLED);
            }
        }
        Future future = this.keepAliveFuture;
        if (future != null) {
            // cancel(false) stops a pending run but does not interrupt one already running.
            future.cancel(false);
            // The pending count is decremented only on a non-graceful close with a keepalive
            // future; when the result is exactly Integer.MIN_VALUE, a SessionReleaseTask is queued
            // on the session executor and the executor is drained.
            if (!this.graceful && this.session.pendingCount.decrementAndGet() == Integer.MIN_VALUE) {
                TaskDispatcher taskDispatcher = this.session.executor;
                SessionReleaseTask releaseTask = new SessionReleaseTask(this);
                taskDispatcher.queue.add(releaseTask);
                taskDispatcher.drain();
            }
        }
        Future future2 = this.pingFuture;
        if (future2 != null) {
            future2.cancel(false);
        }
        ResultHandler handler = this.session.config.channel.resultHandler;
        synchronized (handler.lock) {
            handler.waiters.remove(this.session);
            if (handler.waiters.isEmpty()) {
                pipelineStatus = handler.status;
                // The status is read and the waiter set is replaced with a new empty HashSet under
                // the lock, so only the close that empties the set reports termination.
                handler.waiters = new HashSet();
            } else {
                pipelineStatus = null;
            }
        }
        if (pipelineStatus != null) {
            // The listener is called outside the synchronized block, so it does not run while
            // handler.lock is held.
            handler.dispatcher.listener.onTerminated(pipelineStatus);
        }
    }
}
