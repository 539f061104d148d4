/*
 * Stores objects in an open-addressing table with linear probing, a power-of-two size and a mixed
 * hash. Adding ignores duplicates and doubles the table once it reaches three quarters full. No
 * removal is offered here; CompositeDisposable edits the keys array directly and must use the same
 * hash mixing.
 */
package app.recording;

public final class ObjectHashSet {
    public Object[] keys;
    public int size;
    public int mask;
    public int maxSize;

    public ObjectHashSet() {
        // 32 minus the leading zeros of 15 is 4, so the table starts with 16 slots, mask 15 and a
        // growth threshold of 12.
        int integerPowerOfTwo = 1 << (32 - Integer.numberOfLeadingZeros(15));
        this.mask = integerPowerOfTwo - 1;
        this.maxSize = (int) (integerPowerOfTwo * 0.75f);
        this.keys = new Object[integerPowerOfTwo];
    }

    public final void add(Object object) {
        Object[] keys = this.keys;
        int length = this.mask;
        // Multiplying and folding the high half into the low bits spreads hashes before the mask
        // keeps only the low bits.
        int candidateIndex = object.hashCode() * -1640531527;
        int index = (candidateIndex ^ (candidateIndex >>> 16)) & length;
        Object existingKey = keys[index];
        if (existingKey != null) {
            // An equal object already present is left alone and the size does not change.
            if (existingKey.equals(object)) {
                return;
            }
            // Probe forward until a free slot or the same object turns up
            while (true) {
                index = (index + 1) & length;
                existingKey = keys[index];
                if (existingKey == null) {
                    break;
                }
                if (existingKey.equals(object)) {
                    return;
                }
            }
        }
        keys[index] = object;
        int count = this.size + 1;
        this.size = count;
        // For example, the 12th distinct insert into 16 slots grows the table to 32 slots with a
        // threshold of 24.
        if (count >= this.maxSize) {
            Object[] oldKeys = this.keys;
            int oldIndex = oldKeys.length;
            int newCapacity = oldIndex << 1;
            int newLength = newCapacity - 1;
            Object[] newKeys = new Object[newCapacity];
            Object key;
            int remaining = count - 1;
            // Old slots are walked from the end, moving exactly size entries, so the loop stops at
            // the last live entry.
            while (count != 0) {
                do {
                    oldIndex--;
                    key = oldKeys[oldIndex];
                } while (key == null);

                int newCandidateIndex = key.hashCode() * -1640531527;
                int newIndex = (newCandidateIndex ^ (newCandidateIndex >>> 16)) & newLength;
                // Collisions in the new table are resolved by probing forward, wrapping through
                // the new mask.
                if (newKeys[newIndex] != null) {
                    do {
                        newIndex = (newIndex + 1) & newLength;
                    } while (newKeys[newIndex] != null);
                }

                newKeys[newIndex] = oldKeys[oldIndex];
                count = remaining;
                remaining = count - 1;
            }
            this.mask = newLength;
            this.maxSize = (int) (newCapacity * 0.75f);
            this.keys = newKeys;
        }
    }
}
