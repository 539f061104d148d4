package com.belrorix.camerakit.internal;

/**
 * A simple linked list node.
 */
public final class LinkedNode {
    /**
     * Shared instance; its next field is mutable and seen by every user.
     */
    public static final LinkedNode EMPTY = new LinkedNode();
    public LinkedNode next;
}
