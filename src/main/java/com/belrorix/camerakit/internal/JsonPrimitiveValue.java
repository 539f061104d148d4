/*
 * Wraps one Boolean, Number or String as a JSON primitive and rejects null. Equality compares
 * integral numbers by long value, other number pairs by double value with NaN equal to NaN, and
 * everything else by the wrapped value's equals. String values read as numbers go through a
 * LazyStringNumber.
 */
package com.belrorix.camerakit.internal;

import java.io.Serializable;
import java.math.BigInteger;

public final class JsonPrimitiveValue extends JsonValue {
    public final Serializable value;

    public JsonPrimitiveValue(Boolean bool) {
        // getClass throws NullPointerException for null input, so value is never null after
        // construction.
        bool.getClass();
        this.value = bool;
    }

    public JsonPrimitiveValue(Number number) {
        number.getClass();
        this.value = number;
    }

    public JsonPrimitiveValue(String str) {
        str.getClass();
        this.value = str;
    }

    public static boolean isIntegral(JsonPrimitiveValue primitive) {
        Serializable val = primitive.value;
        boolean result = false;

        if (val instanceof Number) {
            Number num = (Number) val;
            // Only BigInteger, Long, Integer, Short and Byte count as integral. Double, Float,
            // BigDecimal and numeric strings do not.
            if (num instanceof BigInteger || num instanceof Long || num instanceof Integer || num instanceof Short || num instanceof Byte) {
                result = true;
            }
        }

        return result;
    }

    public final Number getAsNumber() {
        Serializable v = this.value;
        return v instanceof String ? new LazyStringNumber((String) v) : (Number) v;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (other == null || this.getClass() != other.getClass()) return false;

        JsonPrimitiveValue otherPrimitive = (JsonPrimitiveValue) other;
        Serializable thisValue = this.value;
        Serializable otherValue = otherPrimitive.value;

        if (thisValue == null) return otherValue == null;

        if (isIntegral(this) && isIntegral(otherPrimitive)) {
            // For example, Integer 5 and Long 5 are equal because both convert to the long 5.
            return this.getAsNumber().longValue() == otherPrimitive.getAsNumber().longValue();
        }

        // For example, Integer 1 and Double 1.0 are not both integral, but both become 1.0 here
        // and are equal.
        if (thisValue instanceof Number && otherValue instanceof Number) {
            double d1 = this.getAsNumber().doubleValue();
            double d2 = otherPrimitive.getAsNumber().doubleValue();
            // NaN never equals itself under ==, so NaN pairs are matched explicitly.
            return d1 == d2 || (Double.isNaN(d1) && Double.isNaN(d2));
        }

        // The String "1" and the Integer 1 are unequal here, because String.equals rejects other
        // types.
        return thisValue.equals(otherValue);
    }

    @Override
    public final int hashCode() {
        Serializable value = this.value;
        if (value == null) return 31;
        if (isIntegral(this)) {
            long num = this.getAsNumber().longValue();
            // Folds the 64-bit value into 32 bits by XOR of its upper and lower halves.
            return (int) (num ^ (num >>> 32));
        }
        if (!(value instanceof Number)) {
            return value.hashCode();
        }
        // The same fold is applied to the double's bit pattern for non-integral numbers.
        long bits = Double.doubleToLongBits(this.getAsNumber().doubleValue());
        return (int) (bits ^ (bits >>> 32));
    }
}
