/*
 * Value class describing an event handler by a name, a converter, a publisher and two publishing
 * limits: an item count and a batch size in bytes. Equality, hashing and the text form are all
 * built from these five fields.
 */
package com.belrorix.camerakit.internal;

public final class EventHandler {
    public final String name;
    public final EventConverter converter;
    public final EventPublisher publisher;
    public final int countToPublish;
    public final long maxBatchSizeBytesToPublish;

    /**
     * No argument is checked here; a null name, converter or publisher makes equals and hashCode
     * throw NullPointerException when that field is reached.
     */
    public EventHandler(String name, EventConverter converter, EventPublisher publisher, int countToPublish, long maxBatchSizeBytesToPublish) {
        this.name = name;
        this.converter = converter;
        this.publisher = publisher;
        this.countToPublish = countToPublish;
        this.maxBatchSizeBytesToPublish = maxBatchSizeBytesToPublish;
    }

    /**
     * Fields are compared in declaration order and the first mismatch returns false; the two
     * limits are compared by value.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EventHandler)) {
            return false;
        }
        EventHandler eventHandler = (EventHandler) obj;
        if (!this.name.equals(eventHandler.name)) {
            return false;
        }
        if (!this.converter.equals(eventHandler.converter)) {
            return false;
        }
        if (!this.publisher.equals(eventHandler.publisher)) {
            return false;
        }
        if (this.countToPublish != eventHandler.countToPublish) {
            return false;
        }
        return this.maxBatchSizeBytesToPublish == eventHandler.maxBatchSizeBytesToPublish;
    }

    @Override
    public final int hashCode() {
        // Builds a 31-based chain: with name, converter and publisher hashes 1, 2 and 3 the inner
        // part is ((1*31+2)*31+3)*31 = 31806, which HashCodes.combine merges with countToPublish
        // before Long.hashCode of the byte limit is added.
        return Long.hashCode(this.maxBatchSizeBytesToPublish) + HashCodes.combine(this.countToPublish, (this.publisher.hashCode() + ((this.converter.hashCode() + (this.name.hashCode() * 31)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("EventHandler(name=");
        builder.append(this.name);
        builder.append(", converter=");
        builder.append(this.converter);
        builder.append(", publisher=");
        builder.append(this.publisher);
        builder.append(", countToPublish=");
        builder.append(this.countToPublish);
        builder.append(", maxBatchSizeBytesToPublish=");
        return TextFormatUtils.appendLongWithChar(builder, this.maxBatchSizeBytesToPublish, ')');
    }
}
