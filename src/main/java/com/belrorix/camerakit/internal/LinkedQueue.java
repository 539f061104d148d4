/*
 * Keeps elements in linked nodes, where each node is itself the atomic reference to its successor.
 * Producers swap the tail and then link the old tail to the new node. The consumer moves the head
 * forward and takes the value out of the new head node, which becomes the sentinel.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.atomic.AtomicReference;

/**
 * An unbounded queue of linked nodes; the head node is an empty sentinel.
 */
public final class LinkedQueue implements LensOptionsSource {

    public final AtomicReference tail = new AtomicReference<>();
    public final AtomicReference head = new AtomicReference<>();

    public LinkedQueue() {
        Node node = new Node();
        head.lazySet(node);
        tail.getAndSet(node);
    }

    @Override
    public final void clear() {
        while (poll() != null && !isEmpty()) ;
    }

    @Override
    public final boolean isEmpty() {
        return (Node) head.get() == (Node) tail.get();
    }


    @Override
    public final boolean offer(Object value) {
        if (value == null) {
            throw new NullPointerException("Null is not a valid element");
        }
        Node node = new Node(value);
        ((Node) tail.getAndSet(node)).lazySet(node);
        return true;
    }

    @Override
    public final Object poll() {
        AtomicReference head = this.head;
        Node h = (Node) head.get();
        Node n = (Node) h.get();
        if (n != null) {
            Object value = n.value;
            n.value = null;
            head.lazySet(n);
            return value;
        }
        // The head has no next node but differs from the tail, so an offer is between its swap and
        // its link. Spin until the link appears instead of reporting empty.
        if (h != (Node) this.tail.get()) {
            do {
                n = (Node) h.get();
            } while (n == null);

            Object value = n.value;
            n.value = null;
            head.lazySet(n);
            return value;
        }
        return null;
    }

    /** A node of the queue: its value and, as the reference it is, the next node. */
    static final class Node extends AtomicReference<Object> {
        Object value;

        Node() {
        }

        Node(Object value) {
            this.value = value;
        }
    }
}
