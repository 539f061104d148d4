/*
 * ValueBase subclass whose constructors fill unset slots with -1; withObject gives a copy with a
 * new object but the same index, length, token and epoch.
 */
package com.belrorix.camerakit.internal;

public final class TaggedValue extends ValueBase {
    public TaggedValue(Object value) {
        super(value, -1, -1, -1L, -1);
    }

    public TaggedValue(Object value, long token, int epoch) {
        super(value, -1, -1, token, epoch);
    }

    public TaggedValue(ValueBase base) {
        super(base);
    }

    public TaggedValue(Object value, int index, int length, long checksum) {
        super(value, index, length, checksum, -1);
    }

    public final TaggedValue withObject(Object object) {
        // An equal object keeps the existing value through a plain copy.
        if (value.equals(object)) {
            return new TaggedValue(this);
        } else {
            return new TaggedValue(new ValueBase(object, this.index, this.length, this.token, this.epoch));
        }
    }
}
