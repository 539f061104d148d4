/*
 * Immutable pair of seek points compared, hashed and printed by both members; neither member may
 * be null, since equals and hashCode call methods on them.
 */
package com.belrorix.camerakit.internal;

public final class ObjectPair {

    public final SeekPoint first, second;

    public ObjectPair(SeekPoint first, SeekPoint second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Requires the exact same class, so a subclass instance never equals an ObjectPair.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ObjectPair other = (ObjectPair) o;
        return first.equals(other.first) && second.equals(other.second);
    }

    @Override
    public int hashCode() {
        // Hash is 31*h(first)+h(second); e.g. hashes 1 and 2 give 33.
        int result = first.hashCode();
        result = 31 * result + second.hashCode();
        return result;
    }

    @Override
    public String toString() {
        // Prints one element when both are equal, e.g. [p] for (p, p) and [p, q] otherwise.
        return "[" + first + (first.equals(second) ? "" : ", " + second) + "]";
    }

}
