package com.belrorix.camerakit.internal;

import java.util.concurrent.atomic.AtomicReference;

/**
 * An unbounded queue of linked nodes; the head node is an empty sentinel.
 */
public final class LinkedQueue implements LensOptionsSource {

    public final AtomicReference tail = new AtomicReference<>();
    public final AtomicReference head = new AtomicReference<>();

    public LinkedQueue() {
        LinkedNode node = new LinkedNode();
        head.lazySet(node);
        tail.getAndSet(node);
    }

    @Override
    public final void clear() {
        while (poll() != null && !isEmpty()) ;
    }

    @Override
    public final boolean isEmpty() {
        return (LinkedNode) head.get() == (LinkedNode) tail.get();
    }


    @Override
    public final boolean offer(Object value) {
        if (value == null) {
            throw new NullPointerException("Null is not a valid element");
        }
        LinkedNode node = new LinkedNode(value);
        ((LinkedNode) tail.getAndSet(node)).lazySet(node);
        return true;
    }

    @Override
    public final Object poll() {
        AtomicReference head = this.head;
        LinkedNode h = (LinkedNode) head.get();
        LinkedNode n = (LinkedNode) h.get();
        if (n != null) {
            Object value = n.value;
            n.value = null;
            head.lazySet(n);
            return value;
        }
        if (h != (LinkedNode) this.tail.get()) {
            do {
                n = (LinkedNode) h.get();
            } while (n == null);

            Object value = n.value;
            n.value = null;
            head.lazySet(n);
            return value;
        }
        return null;
    }
}
