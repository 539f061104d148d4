/*
 * Append-only buffer that chains fixed-size arrays and replays their contents in insertion order,
 * either to a predicate that can stop early or to a Subscriber as notifications.
 */
package com.belrorix.camerakit.internal;

public final class LinkedObjectBuffer {

  // Each chunk holds CAPACITY elements; its last slot links to the next chunk.
  private static final int CAPACITY = 4;

  private static final int WITH_NEXT_CAPACITY = CAPACITY + 1;

  public final Object[] head = new Object[CAPACITY + 1];

  public Object[] tail = head;

  /**
   * Counts the filled slots in the tail chunk only, from 0 up to CAPACITY; it is not the total
   * number of elements.
   */
  public int size;

  public final void add(Object value) {
    int s = size;
    // The fifth add finds size 4, links a new chunk through tail[4], stores the value at index 0
    // of that chunk and leaves size at 1.
    if (s == CAPACITY) {
      Object[] current = new Object[WITH_NEXT_CAPACITY];
      tail[CAPACITY] = current;
      tail = current;
      s = 0;
    }
    tail[s] = value;
    size = s + 1;
  }

  public final void forEachUntil(ElementPredicate elementPredicate) {
    Object[] current = head;
    while (current != null) {
      for (int i = 0; i < CAPACITY; i++) {
        Object value = current[i];
        if (value == null) {
          break;
        }
        // A true result ends the whole traversal, not just the scan of this chunk.
        if (elementPredicate.test(value)) {
          return;
        }
      }
      current = (Object[]) current[CAPACITY];
    }
  }

  /**
   * Returns true once a complete or error entry has been delivered, and anything stored after that
   * entry is not emitted; returns false when the data runs out first.
   */
  public final boolean emitTo(Subscriber subscriber) {
    Object[] current = head;

    while (current != null) {
      for (int i = 0; i < CAPACITY; i++) {
        Object value = current[i];
        if (value == null) {
          break;
        }
        if (value == NotificationLite.COMPLETE) {
          subscriber.onComplete();
          return true;
        } else if (value instanceof ErrorNotification) {
          subscriber.onError(((ErrorNotification) value).error);
          return true;
        } else if (value instanceof SubscriptionNotification) {
          subscriber.onSubscribe(((SubscriptionNotification) value).subscription);
        } else {
          subscriber.onNext(value);
        }
      }
      current = (Object[]) current[CAPACITY];
    }
    return false;
  }

}
