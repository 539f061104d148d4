/*
 * Subscribe action that lets many emitters share one upstream subscription. The first emitter to
 * arrive subscribes to upstream through a cancel-flag wrapper. Items go to a consumer that holds a
 * bounded queue, the cancel flag and the emitter list, while errors and completion go to
 * dispatchers over the same list. The disposable and queue are then published in
 * sharedSubscriptionState. Later emitters are added to the list and sent the items currently in
 * that queue. Every emitter gets a cleanup action that runs when it is disposed.
 */
package com.belrorix.camerakit.internal;

import java.util.Iterator;
import java.util.Queue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class SharedEmitterSubscriber implements ObservableOnSubscribe2 {
  public final CopyOnWriteArrayList emitters;
  public final SharedUpstreamOperator owner;
  public final AtomicReference sharedSubscriptionState;
  public final Observable upstream;

  public SharedEmitterSubscriber(CopyOnWriteArrayList emitters, SharedUpstreamOperator owner, AtomicReference sharedSubscriptionState, Observable upstream) {
    this.emitters = emitters;
    this.owner = owner;
    this.sharedSubscriptionState = sharedSubscriptionState;
    this.upstream = upstream;
  }

  @Override
  public final void subscribe(ObservableCreateEmitter emitter) {
    CopyOnWriteArrayList emitters = this.emitters;
    SharedUpstreamOperator owner = this.owner;
    AtomicReference sharedSubscriptionState = this.sharedSubscriptionState;
    Observable upstream = this.upstream;
    SharedUpstreamOperator instance = SharedUpstreamOperator.INSTANCE;
    Preconditions2.checkNotNullParameter(emitters, "$emitters");
    Preconditions2.checkNotNullParameter(owner, "this$0");
    Preconditions2.checkNotNullParameter(sharedSubscriptionState, "$sharedSubscriptionState");
    Preconditions2.checkNotNullParameter(upstream, "$upstream");
    boolean first;
    // Adding the emitter and reading the size under one lock lets exactly one caller see a size of
    // 1 and connect. Copy-on-write alone would not make this add-then-size pair atomic.
    synchronized (emitters) {
      emitters.add(emitter);
      first = emitters.size() == 1;
    }
    // The first emitter connects to upstream; later ones replay the buffered items.
    if (first) {
      AtomicBoolean cancelled = new AtomicBoolean(false);
      // The queue is bounded by owner.capacity.
      LinkedBlockingQueue queue = new LinkedBlockingQueue(owner.capacity);
      // Disposing the upstream wrapper runs this action, which is how the consumer's cancelled
      // flag gets set.
      DisposeFlagAction cancellation = new DisposeFlagAction(cancelled);
      Disposable2 disposable = new DisposeActionObservable(upstream, cancellation).subscribe(new QueueingItemConsumer(queue, cancelled, emitters), new ErrorDispatcher(emitters), new CompletionDispatcher(emitters));
      // Published only after subscribe returns. An emitter that arrives in between finds null and
      // gets no replay.
      sharedSubscriptionState.set(new Pair2(disposable, queue));
    } else {
      Pair2 pair = (Pair2) sharedSubscriptionState.get();
      if (pair != null) {
        // Iterating a LinkedBlockingQueue does not remove items, so each later emitter gets the
        // same buffered items and the queue is left unchanged.
        Iterator iterator = ((Queue) pair.second).iterator();
        while (iterator.hasNext()) {
          emitter.onNext(iterator.next());
        }
      }
    }
    // Runs for every emitter, first or not, so disposing any emitter runs EmitterCleanup with the
    // shared list and the shared state.
    DisposableHelper2.set(emitter, Disposable2.fromAction(new EmitterCleanup(emitters, emitter, sharedSubscriptionState)));
  }
}
