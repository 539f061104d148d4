/*
 * Helper that puts a new HevcTierLevel, built from tier i and level i2, into the builder under
 * key.
 */
package app.recording;

import com.google.common.collect.ImmutableMap;

public abstract class ResolutionTable {
    public static void putTierLevel(int i, int i2, ImmutableMap.Builder builder, Integer key) {
        builder.put(key, new HevcTierLevel(i, i2));
    }
}
