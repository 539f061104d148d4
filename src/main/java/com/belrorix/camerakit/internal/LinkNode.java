/*
 * Entry node that sits in two structures at once: a tree, through parent, left, right and height,
 * and a circular doubly linked list, through next and prev. The no-argument constructor builds the
 * list header, and each regular node is spliced in between the prev and next it is given. As a
 * Map.Entry it compares and hashes on key and value only, never on its links.
 */
package com.belrorix.camerakit.internal;

import java.util.Map;

public final class LinkNode<K, V> implements Map.Entry<K, V> {
  public final K key;
  public V value;
  public LinkNode<K, V> parent;
  public LinkNode<K, V> left;
  public LinkNode<K, V> right;
  public LinkNode<K, V> next;
  public LinkNode<K, V> prev;
  public int height;

  /**
   * Create the header entry.
   */
  public LinkNode() {
    key = null;
    // An empty list is the header linked to itself, so insertion never meets a null neighbour.
    next = prev = this;
  }

  /**
   * Create a regular entry.
   */
  public LinkNode(LinkNode<K, V> parent, K key, LinkNode<K, V> next, LinkNode<K, V> prev) {
    // prev and next must already be adjacent, with prev.next equal to next. The two writes below
    // splice this node between them, so header<->A becomes header<->new<->A.
    this.parent = parent;
    this.key = key;
    // A new node starts as a leaf of height 1.
    this.height = 1;
    this.next = next;
    this.prev = prev;
    prev.next = this;
    next.prev = this;
  }

  public final K getKey() {
    return key;
  }

  public final V getValue() {
    return value;
  }

  public final V setValue(V value) {
    V oldValue = this.value;
    this.value = value;
    return oldValue;
  }

  public final boolean equals(Object o) {
    if (o instanceof Map.Entry) {
      Map.Entry<?, ?> e = (Map.Entry<?, ?>) o;
      return (key == null ? e.getKey() == null : key.equals(e.getKey()))
          && (value == null ? e.getValue() == null : value.equals(e.getValue()));
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Uses the Map.Entry contract formula, so equal entries hash equally. A key hash of 6 and a
    // value hash of 3 give 6 ^ 3 = 5, and a null part counts as 0.
    return (key == null ? 0 : key.hashCode())
    ^ (value == null ? 0 : value.hashCode());
  }

  public final String toString() {
    return key + "=" + value;
  }
}
