/*
 * Arbitrates demand between a downstream consumer and a replaceable upstream Subscription,
 * tracking how many items are still requested. The object's own AtomicInteger value is a work
 * counter. A caller that moves it from 0 to 1 updates requested and upstream directly. A caller
 * that loses that race parks its change in pendingRequests, producedCount or pendingSubscription
 * and bumps the counter, and drain then applies the change. request, produced, setSubscription and
 * cancel all follow this pattern.
 */
package com.belrorix.camerakit.internal;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

public class BackpressureSubscription extends AtomicInteger implements Subscription {
    /**
     * Latest subscription handed in while another thread held the counter; drain swaps it out and
     * installs it.
     */
    public final AtomicReference pendingSubscription = new AtomicReference<>();
    
    public Subscription upstream;
    
    public final AtomicLong pendingRequests = new AtomicLong();
    
    /**
     * Outstanding demand, touched only by the thread holding the counter; Long.MAX_VALUE means
     * unbounded.
     */
    public long requested;
    
    public final AtomicLong producedCount = new AtomicLong();
    
    public volatile boolean cancelled;
    
    /**
     * Set once demand reaches Long.MAX_VALUE; afterwards request and produced return at once
     * because nothing more is tracked.
     */
    public boolean terminated;
    
    @Override
    public final void request(long n) {
        if (SubscriptionHelper.validate(n) && !this.terminated) {
            // Fast path with no competing work. Example: with requested at 5, request(3) makes it
            // 8; a sum past Long.MAX_VALUE saturates and marks the subscription terminated.
            if (this.get() == 0 && this.compareAndSet(0, 1)) {
                long requestAmount = this.requested;
                if (requestAmount != Long.MAX_VALUE) {
                    requestAmount = BackpressureUtils.saturatedAdd(this.requested, n);
                    this.requested = requestAmount;
                    if (requestAmount == Long.MAX_VALUE) {
                        this.terminated = true;
                    }
                }
                
                Subscription actualUpstream = this.upstream;
                // A non-zero result means another thread queued work while this one held the
                // counter, so drain must apply it.
                if (this.decrementAndGet() != 0) {
                    this.drain();
                }
                
                if (actualUpstream != null) {
                    actualUpstream.request(n);
                }
                
                return;
            }
            
            BackpressureUtils.getAndAddCapped(this.pendingRequests, n);
            if (this.getAndIncrement() == 0) {
                this.drain();
            }
        }
    }
    
    @Override
    public void cancel() {
        if (!this.cancelled) {
            this.cancelled = true;
            if (this.getAndIncrement() == 0) {
                this.drain();
            }
        }
    }
    
    public final void produced(long n) {
        if (this.terminated) {
            return;
        }
        
        if (this.get() == 0 && this.compareAndSet(0, 1)) {
            long r = this.requested;
            if (r != Long.MAX_VALUE) {
                // Example: with requested at 5, produced(3) leaves 2; produced(7) would give -2,
                // which is reported as an InvalidStateException and clamped to 0.
                long u = r - n;
                if (u < 0L) {
                    ErrorReporter.report(new InvalidStateException(LensStringUtils.format(u, "More produced than requested: ")));
                    u = 0L;
                }
                this.requested = u;
            }
            
            if (this.decrementAndGet() == 0) {
                return;
            }
            
            this.drain();
            return;
        }
        
        BackpressureUtils.getAndAddCapped(this.producedCount, n);
        if (this.getAndIncrement() == 0) {
            this.drain();
        }
    }
    
    public final void setSubscription(Subscription newSubscription) {
        if (this.cancelled) {
            // A subscription arriving after cancel is cancelled at once and never stored.
            newSubscription.cancel();
        } else {
            Objects.requireNonNull(newSubscription, "s is null");
            if (this.get() == 0 && this.compareAndSet(0, 1)) {
                this.upstream = newSubscription;
                long r = this.requested;
                if (this.decrementAndGet() != 0) {
                    this.drain();
                }
                
                // Demand gathered before any upstream existed is forwarded to the new subscription
                // in one request.
                if (r != 0L) {
                    newSubscription.request(r);
                }
            } else {
                Subscription previous = (Subscription)this.pendingSubscription.getAndSet(newSubscription);
                if (this.getAndIncrement() == 0) {
                    this.drain();
                }
            }
        }
    }
    
    public final void replaceSubscription(Subscription newSubscription) {
        this.setSubscription(newSubscription);
    }
    
    /**
     * Applies queued subscription, request and produced changes until the counter reaches zero,
     * then makes at most one upstream request. Example: requested 4, pending requests 6 and
     * produced 3 give 7; a newly installed subscription is asked for all 7, while an unchanged
     * upstream is asked only for the 6 new requests.
     */
    public final void drain() {
        int missed = 1;
        long requestAmount = 0L;
        Subscription requestSubscription = null;
        
        do {
            Subscription nextSubscription = (Subscription)this.pendingSubscription.get();
            if (nextSubscription != null) {
                nextSubscription = (Subscription)this.pendingSubscription.getAndSet(null);
            }
            
            long r = this.pendingRequests.get();
            if (r != 0L) {
                r = this.pendingRequests.getAndSet(0L);
            }
            
            long p = this.producedCount.get();
            if (p != 0L) {
                p = this.producedCount.getAndSet(0L);
            }
            
            Subscription currentSubscription = this.upstream;
            // Once cancelled, both the installed and the queued subscription are cancelled and
            // upstream is cleared, whatever demand is pending.
            if (this.cancelled) {
                if (currentSubscription != null) {
                    currentSubscription.cancel();
                    this.upstream = null;
                }
                
                if (nextSubscription != null) {
                    nextSubscription.cancel();
                }
            } else {
                long u = this.requested;
                if (u != Long.MAX_VALUE) {
                    u = BackpressureUtils.saturatedAdd(u, r);
                    if (u != Long.MAX_VALUE) {
                        u -= p;
                        if (u < 0L) {
                            ErrorReporter.report(new InvalidStateException(LensStringUtils.format(u, "More produced than requested: ")));
                            u = 0L;
                        }
                    }
                    
                    this.requested = u;
                }
                
                if (nextSubscription != null) {
                    this.upstream = nextSubscription;
                    if (u != 0L) {
                        requestAmount = BackpressureUtils.saturatedAdd(requestAmount, u);
                        requestSubscription = nextSubscription;
                    }
                } else if (currentSubscription != null && r != 0L) {
                    requestAmount = BackpressureUtils.saturatedAdd(requestAmount, r);
                    requestSubscription = currentSubscription;
                }
            }
            
            // Subtracting the handled count rather than resetting to zero keeps increments made
            // during this pass, so the loop repeats for them.
            missed = this.addAndGet(-missed);
        } while (missed != 0);
        
        // The request is made outside the loop, so upstream is called once with the combined
        // amount.
        if (requestAmount != 0L) {
            requestSubscription.request(requestAmount);
        }
    }
}
