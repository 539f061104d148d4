/*
 * Live key view of an AvlTree. Membership, size, removal and clearing all act on the backing tree,
 * and iteration is delegated to MapKeySetIterator. remove looks up the node once, deletes it if
 * found, and reports whether a key was actually there.
 */
package com.belrorix.camerakit.internal;

import java.util.AbstractSet;
import java.util.Iterator;

public final class MapKeySet extends AbstractSet {
    public final AvlTree map;

    public MapKeySet(AvlTree avlTree) {
        this.map = avlTree;
    }

    @Override
    public final int size() {
        // Reads the tree's size field directly, so the count tracks later changes to the map.
        return this.map.size;
    }

    @Override
    public final Iterator iterator() {
        return new MapKeySetIterator(this);
    }

    @Override
    public final boolean contains(Object obj) {
        return this.map.containsKey(obj);
    }

    @Override
    public final boolean remove(Object obj) {
        boolean z = true;
        AvlTree avlTree = this.map;
        LinkNode node = avlTree.find(obj);
        if (node != null) {
            // Deletes the exact node just located, so the key is not searched for a second time.
            avlTree.deleteNode(node, true);
        }
        if (node == null) {
            z = false;
        }
        return z;
    }

    @Override
    public final void clear() {
        // Clears the whole backing map, removing every entry along with its key.
        this.map.clear();
    }
}
