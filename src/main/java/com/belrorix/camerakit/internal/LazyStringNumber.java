/*
 * Number backed by its original text, which is parsed again on every conversion. Equality and
 * hashing use the text, so "1" and "1.0" are not equal.
 */
package com.belrorix.camerakit.internal;

import java.math.BigDecimal;

public final class LazyStringNumber extends Number {

    public final String text;

    public LazyStringNumber(String str) {
        this.text = str;
    }

    @Override // java.lang.Number
    public final double doubleValue() {
        return Double.parseDouble(this.text);
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LazyStringNumber)) {
            return false;
        }
        String str = ((LazyStringNumber) obj).text;
        String str2 = this.text;
        if (str2 != str) {
            if (!str2.equals(str)) {
                return false;
            }
            return true;
        }
        return true;
    }

    @Override // java.lang.Number
    public final float floatValue() {
        return Float.parseFloat(this.text);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return this.text.hashCode();
    }

    /**
     * Tries int, then long cut to its low 32 bits, then BigDecimal: "3000000000" gives -1294967296
     * and "1.5" gives 1; text that none of them accepts throws NumberFormatException.
     */
    @Override // java.lang.Number
    public final int intValue() {
        String str = this.text;
        try {
            return Integer.parseInt(str);
        } catch (NumberFormatException e) {
            try {
                return (int) Long.parseLong(str);
            } catch (NumberFormatException e1) {
                return new BigDecimal(str).intValue();
            }
        }
    }

    @Override // java.lang.Number
    public final long longValue() {
        String str = this.text;
        try {
            // Values outside long range or with a fraction fall back to BigDecimal, whose
            // longValue drops the fraction and keeps the low 64 bits.
            return Long.parseLong(str);
        } catch (NumberFormatException e) {
            return new BigDecimal(str).longValue();
        }
    }

    @Override
    public final String toString() {
        return this.text;
    }
}
