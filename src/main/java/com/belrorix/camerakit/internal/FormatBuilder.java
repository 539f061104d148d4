/*
 * Mutable builder holding every field of a Format. The no-argument constructor fills in sentinel
 * defaults, and the copy constructor starts from an existing Format so single fields can be
 * changed before a new one is made.
 */
package com.belrorix.camerakit.internal;

import java.util.List;

public final class FormatBuilder {
    public String id;
    public String label;
    public String locale;
    public int primaryFlags;
    public int secondaryFlags;
    public int lowerBound;
    public int upperBound;
    public String description;
    public ParcelableEntries entries;
    public String outerType;
    public String innerType;
    public int maxSize;
    public List dataList;
    public DataDescriptor descriptor;
    public long offset;
    public int width;
    public int height;
    public float rate;
    public int rotation;
    public float ratio;
    public byte[] bytes;
    public int mode;
    public InfoBlock details;
    public int count;
    public int frequency;
    public int encoding;
    public int leadingPadding;
    public int trailingPadding;
    public int channel;
    public int variant;

    /**
     * The value -1 serves as the unset marker for bounds, maxSize, dimensions, rate, mode, count,
     * frequency, encoding and channel. offset starts at Long.MAX_VALUE and ratio at 1.0f.
     * rotation, the flags and the paddings keep Java's default of 0, and the references stay null.
     */
    public FormatBuilder() {
        this.lowerBound = -1;
        this.upperBound = -1;
        this.maxSize = -1;
        this.offset = Long.MAX_VALUE;
        this.width = -1;
        this.height = -1;
        this.rate = -1.0f;
        this.ratio = 1.0f;
        this.mode = -1;
        this.count = -1;
        this.frequency = -1;
        this.encoding = -1;
        this.channel = -1;
        this.variant = 0;
    }

    /**
     * Every field is copied by plain assignment. Reference fields such as dataList, bytes,
     * entries, descriptor and details are therefore shared with the source Format, not duplicated,
     * so changing one of those objects affects both.
     */
    public FormatBuilder(Format format) {
        this.id = format.id;
        this.label = format.label;
        this.locale = format.locale;
        this.primaryFlags = format.primaryFlags;
        this.secondaryFlags = format.secondaryFlags;
        this.lowerBound = format.lowerBound;
        this.upperBound = format.upperBound;
        this.description = format.description;
        this.entries = format.entries;
        this.outerType = format.outerType;
        this.innerType = format.innerType;
        this.maxSize = format.maxSize;
        this.dataList = format.dataList;
        this.descriptor = format.descriptor;
        this.offset = format.offset;
        this.width = format.width;
        this.height = format.height;
        this.rate = format.rate;
        this.rotation = format.rotation;
        this.ratio = format.ratio;
        this.bytes = format.bytes;
        this.mode = format.mode;
        this.details = format.details;
        this.count = format.count;
        this.frequency = format.frequency;
        this.encoding = format.encoding;
        this.leadingPadding = format.leadingPadding;
        this.trailingPadding = format.trailingPadding;
        this.channel = format.channel;
        this.variant = format.variant;
    }
}
