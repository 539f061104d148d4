/*
 * Shares one connection of a connectable source among subscribers and counts them in the
 * ConnectionSubscriber held in state. subscribeActual raises the count and lets only the first
 * subscriber connect. release lowers the count, and at zero it drops state and clears a disposed
 * connection so the next subscriber installs a fresh one. onTimeout does the same clean-up if the
 * count is still zero. state and the counters change only under the lock on this object.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public final class ConnectionRefCounter extends AbstractEmitterTask {
    public ConnectionRefCounter(AbstractOptionsBase source, long timeout, TimeUnit unit, Scheduler scheduler) {
        this.source = source;
        this.timeout = timeout;
        this.unit = unit;
        this.scheduler = scheduler;
    }

    @Override
    public final void subscribeActual(Subscriber subscriber) {
        ConnectionSubscriber connectionSubscriber;
        boolean connect;
        synchronized (this) {
            connectionSubscriber = state;
            if (connectionSubscriber == null) {
                connectionSubscriber = new ConnectionSubscriber(this);
                state = connectionSubscriber;
            }
            long count = connectionSubscriber.requested;
            // Before the count rises from zero, any timer kept in subscription is disposed so it
            // cannot act on a connection that is being reused.
            if (count == 0L) {
                TimerHandle timer = connectionSubscriber.subscription;
                if (timer != null) {
                    DisposableHelper.dispose((AtomicReference) timer);
                }
            }
            long newCount = connectionSubscriber.requested = count + 1L;
            // done limits connecting to once per ConnectionSubscriber: going from count 0 to 1
            // connects, going from 1 to 2 does not.
            if (!connectionSubscriber.done && newCount == 1) {
                connectionSubscriber.done = true;
                connect = true;
            } else {
                connect = false;
            }
        }
        // The subscriber is attached before connecting, so it is in place when the upstream
        // starts.
        source.subscribe(new ConnectionSubscriberInner(subscriber, this, connectionSubscriber));
        if (connect) {
            ConnectableSource source2 = (ConnectableSource) source;
            ConnectionHandle connectionHandle;
            // Reuse the live connection or install a fresh one.
            while (true) {
                connectionHandle = (ConnectionHandle) source2.connection.get();
                if (connectionHandle != null && !connectionHandle.isDisposed()) {
                    break;
                }
                Observer3 observer3;
                try {
                    observer3 = (Observer3) source2.observerRef.get();
                } catch (Throwable th) {
                    ErrorReporter.report(th);
                    throw CollectionHolder.propagate(th);
                }
                // The expected value for the swap is the handle just read, which may be null or
                // disposed.
                ConnectionHandle newHandle = new ConnectionHandle(observer3, source2.connection);
                AtomicReference atomicReference = source2.connection;
                boolean replaced;
                while (true) {
                    if (atomicReference.compareAndSet(connectionHandle, newHandle)) {
                        replaced = true;
                        break;
                    }
                    // Retrying stops once the reference holds a different handle than expected,
                    // and the outer loop then checks that handle instead.
                    if (atomicReference.get() != connectionHandle) {
                        replaced = false;
                        break;
                    }
                }
                if (replaced) {
                    connectionHandle = newHandle;
                    break;
                }
            }
            // Only the one caller that flips claimed from false to true subscribes this handle
            // upstream, so each handle is subscribed once.
            boolean claimed = !connectionHandle.claimed.get() && connectionHandle.claimed.compareAndSet(false, true);
            try {
                connectionSubscriber.accept(connectionHandle);
            } catch (Throwable th) {
                ErrorReporter.report(th);
                // Handing the claim back lets a later connect still subscribe this handle.
                if (claimed) {
                    connectionHandle.claimed.compareAndSet(true, false);
                }
                ErrorReporter.report(th);
                throw CollectionHolder.propagate(th);
            }
            if (claimed) {
                source2.upstream.subscribe(connectionHandle);
            }
        }
    }

    public final void release(ConnectionSubscriber connectionSubscriber) {
        synchronized (this) {
            // A ConnectionSubscriber that is no longer current is ignored, so a late release
            // cannot change the count of a newer one.
            if (state == connectionSubscriber) {
                TimerHandle timer = connectionSubscriber.subscription;
                if (timer != null) {
                    DisposableHelper.dispose((AtomicReference) timer);
                    connectionSubscriber.subscription = null;
                }
                long count = connectionSubscriber.requested - 1L;
                connectionSubscriber.requested = count;
                // Removing a disposed connection at zero makes the next subscribeActual build a
                // new handle.
                if (count == 0L) {
                    state = null;
                    ConnectableSource source2 = (ConnectableSource) source;
                    ConnectionHandle connectionHandle = (ConnectionHandle) source2.connection.get();
                    if (connectionHandle != null && connectionHandle.isDisposed()) {
                        AtomicReference atomicReference = source2.connection;
                        while (!atomicReference.compareAndSet(connectionHandle, null) && atomicReference.get() == connectionHandle) {
                        }
                    }
                }
            }
        }
    }

    public final void onTimeout(ConnectionSubscriber connectionSubscriber) {
        synchronized (this) {
            // Acts only if the count is still zero and this ConnectionSubscriber is still current.
            if (connectionSubscriber.requested == 0 && connectionSubscriber == state) {
                state = null;
                Disposable disposable = (Disposable) connectionSubscriber.get();
                DisposableHelper.dispose(connectionSubscriber);
                // Without a disposable, only pending is set and the source's connection is left
                // untouched.
                if (disposable == null) {
                    connectionSubscriber.pending = true;
                } else {
                    ConnectableSource source2 = (ConnectableSource) source;
                    ConnectionHandle connectionHandle = (ConnectionHandle) source2.connection.get();
                    if (connectionHandle != null && connectionHandle.isDisposed()) {
                        AtomicReference atomicReference = source2.connection;
                        while (!atomicReference.compareAndSet(connectionHandle, null) && atomicReference.get() == connectionHandle) {
                        }
                    }
                }
            }
        }
    }

    public final AbstractOptionsBase source;
    public final long timeout;
    public final Scheduler scheduler;
    public final TimeUnit unit;
    /**
     * Current ConnectionSubscriber, or null when none is counted; guarded by the lock on this
     * object.
     */
    public ConnectionSubscriber state;
}
