package com.belrorix.camerakit.internal;

import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReferenceArray;

/**
 * Bounded lock-free queue for one producer thread and one consumer thread. Slots live in the
 * inherited AtomicReferenceArray, whose length is rounded up to a power of two, so index & mask
 * selects a slot. A null slot means free and a non-null slot means occupied, so nulls are
 * rejected. The producer and consumer each advance only their own index, using lazySet.
 */
public final class SpscArrayQueue extends AtomicReferenceArray<Object> implements SimpleQueue {
    /**
     * Cap for the look-ahead step, read from a system property with 4096 as the fallback.
     */
    public static final Integer LOOKAHEAD_STEP = Integer.getInteger("jctools.spsc.max.lookahead.step", 4096);
    public final int lookAheadStep;
    public final int mask;
    public final AtomicLong producerIndex = new AtomicLong();
    public long producerLimit;
    public final AtomicLong consumerIndex = new AtomicLong();

    public SpscArrayQueue(final int requestedCapacity) {
        // Rounds the capacity up to a power of two; for example, a request of 5 gives 1 << (32 -
        // 29) = 8 slots and a mask of 7.
        super(1 << (32 - Integer.numberOfLeadingZeros(requestedCapacity - 1)));
        this.mask = this.length() - 1;
        // Look-ahead is a quarter of the requested capacity, capped; a request of 5 gives a step
        // of 1.
        this.lookAheadStep = Math.min(requestedCapacity / 4, LOOKAHEAD_STEP);
    }

    @Override
    public final void clear() {
        while (this.poll() != null || !this.isEmpty()) ;
    }

    @Override
    public final boolean isEmpty() {
        return this.producerIndex.get() == this.consumerIndex.get();
    }

    @Override
    public final boolean offer(final Object o) {
        if (o == null) {
            throw new NullPointerException("Null is not a valid element");
        }
        final AtomicLong producerIndex = this.producerIndex;
        final long value = producerIndex.get();
        final int mask = this.mask;
        final int n = (int) value & mask;
        // Only re-check free space once the previously seen free slot ahead has been reached
        if (value >= this.producerLimit) {
            // If the slot lookAheadStep positions ahead is free, every slot up to it is free for
            // this single producer, so the limit moves forward and later offers skip the check.
            final long n2 = value + this.lookAheadStep;
            if (this.get(mask & (int) n2) == null) {
                this.producerLimit = n2;
            } else if (this.get(n) != null) {
                return false;
            }
        }
        // The element is stored before the index advances, so the consumer never sees an index
        // past an unfilled slot.
        this.lazySet(n, o);
        producerIndex.lazySet(value + 1L);
        return true;
    }

    @Override
    public final Object poll() {
        final AtomicLong consumerIndex = this.consumerIndex;
        final long value = consumerIndex.get();
        final int mask = (int) value & this.mask;
        final Object value2 = this.get(mask);
        // A null slot means the producer has not filled it yet, so the queue is treated as empty.
        if (value2 == null) {
            return null;
        }
        consumerIndex.lazySet(value + 1L);
        // Clearing the slot after advancing the index is what frees it for the producer's null
        // checks in offer.
        this.lazySet(mask, null);
        return value2;
    }
}
