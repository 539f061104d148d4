/*
 * Base iterator over a LinkedMap's node list, starting at header.prev and ending when next comes
 * back to the header; remove deletes the last returned node through the map.
 */
package com.belrorix.camerakit.internal;

import java.util.Iterator;

public abstract class LinkedIterator implements Iterator {
    public final LinkedMap map;
    public LinkNode next;
    public int expectedModCount;
    public LinkNode lastReturned;

    public LinkedIterator(LinkedMap map) {
        this.map = map;
        this.next = map.header.prev;
        this.lastReturned = null;
        this.expectedModCount = map.modCount;
    }

    public final boolean hasNext() {
        if (this.next != this.map.header) {
            return true;
        }
        return false;
    }

    /**
     * With lastReturned null, because no element has been returned or remove already ran, this
     * throws IllegalStateException.
     */
    public final void remove() {
        LinkNode node = this.lastReturned;
        if (node != null) {
            LinkedMap map = this.map;
            map.removeNode(node, true);
            this.lastReturned = null;
            // Resyncs expectedModCount, since this removal changed the map's modCount itself.
            this.expectedModCount = map.modCount;
            return;
        }
        throw new IllegalStateException();
    }
}
