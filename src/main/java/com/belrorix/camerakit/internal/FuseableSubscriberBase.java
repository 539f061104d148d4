/*
 * Abstract pass-through subscriber: cancel and request go to the upstream subscription, clear and
 * isEmpty to its queue view, and terminal signals reach downstream at most once, guarded by done.
 */
package com.belrorix.camerakit.internal;

public abstract class FuseableSubscriberBase implements ItemPredicate, QueueSubscription {

  public Subscription subscription;
  /** Set once a terminal signal has arrived. */
  public boolean done;
  public final ItemPredicate downstream;
  public QueueSubscription queueSubscription;

  /**
   * Zero until an upstream fusion request returns a nonzero mode, which is then kept.
   */
  public int sourceMode;

  public FuseableSubscriberBase(ItemPredicate downstream) {
    this.downstream = downstream;
  }

  @Override
  public final void cancel() {
    subscription.cancel();
  }

  @Override
  public final void clear() {
    queueSubscription.clear();
  }

  @Override
  public final boolean isEmpty() {
    return queueSubscription.isEmpty();
  }

  @Override
  public final boolean offer(Object e) {
    throw new UnsupportedOperationException("Should not be called!");
  }

  @Override
  public final int requestFusion(int mode) {
    QueueSubscription qs = this.queueSubscription;
    int fusionMode;
    // Fusion is only passed upstream when mode bit 4 is clear.
    if (qs != null && (mode & 4) == 0) {
      // Example: mode 3 has bit 4 clear, so it is forwarded and a nonzero reply is stored; mode 6
      // yields 0 without asking upstream.
      fusionMode = qs.requestFusion(mode);
      if (fusionMode != 0) {
        this.sourceMode = fusionMode;
      }
    } else {
      fusionMode = 0;
    }
    return fusionMode;
  }

  @Override
  public final void request(long n) {
    subscription.request(n);
  }

  @Override
  public final void onError(Throwable throwable) {
    // An error after termination goes to ErrorReporter instead of downstream.
    if (done) {
      ErrorReporter.report(throwable);
      return;
    }
    done = true;
    downstream.onError(throwable);
  }

  @Override
  public final void onComplete() {
    if (done) {
      return;
    }
    done = true;
    downstream.onComplete();
  }

  @Override
  public final void onSubscribe(Subscription subscription) {
      if (SubscriptionHelper.validate(this.subscription, subscription)) {
        this.subscription = subscription;
        // The queue view is captured before downstream.onSubscribe because downstream may call
        // requestFusion during that call.
        if (subscription instanceof QueueSubscription) {
          this.queueSubscription = (QueueSubscription) subscription;
        }

        downstream.onSubscribe(this);
      }
  }
}
