/*
 * Tracks one edit of a DiskEntry against a Snapshot, with a committed flag and a written flag per
 * value.
 */
package com.belrorix.camerakit.internal;

public final class EditSession {
    public boolean committed;
    public final DiskEntry entry;
    public final Snapshot snapshot;
    public final boolean[] written;

    public EditSession(DiskEntry diskEntry, Snapshot snapshot2) {
        this.entry = diskEntry;
        this.snapshot = snapshot2;
        // written is allocated with one flag per value only when the snapshot is not readable;
        // otherwise it is null.
        this.written = snapshot2.readable ? null : new boolean[diskEntry.valueCount];
    }
}
