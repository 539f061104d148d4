/*
 * Records events in a singly linked list of ReplayNode so subscribers can replay them. The
 * AtomicReference value points at a head node whose own value is skipped, tail is the last node,
 * and size counts the nodes after the head. onNext appends and, through SizeBoundedReplayBuffer,
 * drops the oldest value once size exceeds its version field, while onComplete and onError append
 * a terminal entry. replay walks each ReplayInner forward from its saved node to the end and later
 * resumes from where it stopped.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.atomic.AtomicReference;

public abstract class ReplayBuffer extends AtomicReference implements ReplayStore {
    public int size;
    /**
     * Starts as a single empty node that is both head and tail.
     */
    public ReplayNode tail = new ReplayNode((Object) null);

    public ReplayBuffer() {
        set(this.tail);
    }

    @Override
    public final void replay(ReplayInner replayDisposable) {
        // Work-in-progress counter: only the call that lifts it from 0 drains; other calls just
        // raise it, and the running drain loops again for them.
        if (replayDisposable.getAndIncrement() != 0) {
            return;
        }
        int i = 1;
        do {
            // Resumes from the last node this subscriber reached, or from the current head on its
            // first replay.
            ReplayNode node = replayDisposable.task;
            if (node == null) {
                node = (ReplayNode) get();
                replayDisposable.task = node;
            }
            while (true) {
                if (replayDisposable.cancelled) {
                    replayDisposable.task = null;
                    return;
                }
                // The successor holds the next unseen value; null means the subscriber has caught
                // up.
                ReplayNode node2 = (ReplayNode) node.get();
                if (node2 == null) {
                    break;
                }
                Object obj = node2.value;
                EventObserver observer = replayDisposable.observer;
                if (obj == CompletionMarker.COMPLETE) {
                    observer.onComplete();
                } else {
                    if (!(obj instanceof ErrorEvent)) {
                        observer.onNext(obj);
                        node = node2;
                        continue;
                    }
                    observer.onError(((ErrorEvent) obj).value);
                }
                // A terminal event ends the replay.
                replayDisposable.task = null;
                return;
            }
            replayDisposable.task = node;
            // Subtracts the calls already served; a nonzero result means more calls arrived during
            // the drain, so the loop repeats.
            i = replayDisposable.addAndGet(-i);
        } while (i != 0);
    }

    @Override
    public final void onComplete() {
        Object complete = CompletionMarker.COMPLETE;
        ReplayNode node = new ReplayNode(complete);
        this.tail.set(node);
        this.tail = node;
        this.size++;
        ReplayNode head = (ReplayNode) get();
        if (head.value != null) {
            // Swap in an empty head so its value is no longer retained.
            ReplayNode emptyHead = new ReplayNode((Object) null);
            emptyHead.lazySet(head.get());
            set(emptyHead);
        }
    }

    @Override
    public final void onError(Throwable th) {
        Object errorEvent = new ErrorEvent(th);
        ReplayNode node = new ReplayNode(errorEvent);
        this.tail.set(node);
        this.tail = node;
        this.size++;
        ReplayNode head = (ReplayNode) get();
        if (head.value != null) {
            ReplayNode emptyHead = new ReplayNode((Object) null);
            emptyHead.lazySet(head.get());
            set(emptyHead);
        }
    }

    @Override
    public final void onNext(Object obj) {
        ReplayNode node = new ReplayNode(obj);
        this.tail.set(node);
        this.tail = node;
        this.size++;
        SizeBoundedReplayBuffer bounded = (SizeBoundedReplayBuffer) this;
        if (bounded.size > bounded.version) {
            // Drops the oldest value by making the first real node the new head; e.g. with a bound
            // of 2, a third onNext raises size to 3, so the head moves on and size goes back to 2.
            ReplayNode newHead = (ReplayNode) ((ReplayNode) bounded.get()).get();
            bounded.size--;
            bounded.set(newHead);
        }
    }
}
