/*
 * Holds one lens state as an immutable value that is updated by copying. Each with method builds a
 * new instance with the given fields replaced and every other field carried over, leaving the
 * receiver unchanged. Copies share references such as items, slots and config with the instance
 * they were made from.
 */
package com.belrorix.camerakit.internal;

import java.util.List;

public final class ImmutableLensState {

    /**
     * Shared default marker; the Object it wraps is created once and belongs to this constant
     * alone.
     */
    public static final TaggedValue DEFAULT_VALUE = new TaggedValue(new Object());

    public final Timeline source;
    public final TaggedValue target;
    public final long startTime;
    public final long endTime;
    public final int retryCount;
    public final StateFormat format;
    public final boolean active;
    public final ConfigHolder4 config;
    public final SlotTable slots;
    public final List items;
    public final TaggedValue cursor;
    public final boolean hasMore;
    public final int pageSize;
    public final StateOptions options;
    /**
     * updateTime, snapshotTime and version are the only volatile, non-final fields. They alone can
     * change in place after construction, and writes to them are visible to other threads.
     */
    public volatile long updateTime;
    public volatile long snapshotTime;
    public volatile long version;
    public final boolean paused;
    public final boolean closed;

    /**
     * Stores every argument as given, with no checks, so null lists or values pass straight
     * through.
     */
    public ImmutableLensState(Timeline source, TaggedValue target, long startTime, long endTime, int retryCount, StateFormat format, boolean active, ConfigHolder4 config, SlotTable slots, List items, TaggedValue cursor, boolean hasMore, int pageSize, StateOptions options, long updateTime, long snapshotTime, long version, boolean paused, boolean closed) {
        this.source = source;
        this.target = target;
        this.startTime = startTime;
        this.endTime = endTime;
        this.retryCount = retryCount;
        this.format = format;
        this.active = active;
        this.config = config;
        this.slots = slots;
        this.items = items;
        this.cursor = cursor;
        this.hasMore = hasMore;
        this.pageSize = pageSize;
        this.options = options;
        this.updateTime = updateTime;
        this.snapshotTime = snapshotTime;
        this.version = version;
        this.paused = paused;
        this.closed = closed;
    }

    /**
     * Every with method repeats the full nineteen-argument constructor call. A new field therefore
     * has to be added to each of them as well as to the constructor.
     */
    public final ImmutableLensState withRetryCount(int retryCount) {
        return new ImmutableLensState(this.source, this.target, this.startTime, this.endTime, retryCount, this.format, this.active, this.config, this.slots, this.items, this.cursor, this.hasMore, this.pageSize, this.options, this.updateTime, this.snapshotTime, this.version, this.paused, this.closed);
    }

    public final ImmutableLensState withSource(Timeline source) {
        return new ImmutableLensState(source, this.target, this.startTime, this.endTime, this.retryCount, this.format, this.active, this.config, this.slots, this.items, this.cursor, this.hasMore, this.pageSize, this.options, this.updateTime, this.snapshotTime, this.version, this.paused, this.closed);
    }

    public final ImmutableLensState withCursor(TaggedValue cursor) {
        return new ImmutableLensState(this.source, this.target, this.startTime, this.endTime, this.retryCount, this.format, this.active, this.config, this.slots, this.items, cursor, this.hasMore, this.pageSize, this.options, this.updateTime, this.snapshotTime, this.version, this.paused, this.closed);
    }

    /**
     * Replaces the snapshot data in one copy: target, version, start and end times, snapshot time,
     * config, slots and items. Its argument order differs from the constructor's, with version
     * second, so callers must follow this signature. updateTime, cursor, retryCount and the flags
     * are kept from this instance.
     */
    public final ImmutableLensState withSnapshot(TaggedValue target, long version, long startTime, long endTime, long snapshotTime, ConfigHolder4 config, SlotTable slots, List items) {
        return new ImmutableLensState(this.source, target, startTime, endTime, this.retryCount, this.format, this.active, config, slots, items, this.cursor, this.hasMore, this.pageSize, this.options, this.updateTime, snapshotTime, version, this.paused, this.closed);
    }

    public final ImmutableLensState withFormat(StateFormat format) {
        return new ImmutableLensState(this.source, this.target, this.startTime, this.endTime, this.retryCount, format, this.active, this.config, this.slots, this.items, this.cursor, this.hasMore, this.pageSize, this.options, this.updateTime, this.snapshotTime, this.version, this.paused, this.closed);
    }
}
