/*
 * Immutable, serializable pair of two nullable objects with value equality: two pairs are equal
 * when both components match under Preconditions2.areEqual, and the hash combines both component
 * hashes.
 */
package com.belrorix.camerakit.internal;

import java.io.Serializable;

public final class Pair2 implements Serializable {
    public final Object first;
    public final Object second;

    public Pair2(Object obj, Object obj2) {
        this.first = obj;
        this.second = obj2;
    }

    public final Object getFirst() {
        return this.first;
    }

    public final Object getSecond() {
        return this.second;
    }

    /**
     * Returns the same field as getFirst, and getSecondValue matches getSecond; the two accessor
     * sets are interchangeable.
     */
    public final Object getFirstValue() {
        return this.first;
    }

    public final Object getSecondValue() {
        return this.second;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Pair2)) {
            return false;
        }
        Pair2 other = (Pair2) obj;
        Object otherFirst = other.first;
        if (!Preconditions2.areEqual(this.first, otherFirst)) {
            return false;
        }
        if (!Preconditions2.areEqual(second, other.second)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        Object obj = this.first;
        // A null component hashes as 0. For component hashes 3 and 5, the result is 3 * 31 + 5 =
        // 98.
        int i = (obj == null ? 0 : obj.hashCode()) * 31;
        Object obj2 = this.second;
        return i + (obj2 != null ? obj2.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // Formats the pair as (first, second), for example (1, null) when only the first component
        // is set.
        StringBuilder sb = new StringBuilder();
        sb.append('(');
        sb.append(this.first);
        sb.append(", ");
        sb.append(this.second);
        sb.append(')');
        return sb.toString();
    }
}
