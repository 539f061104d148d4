/*
 * Holds two fixed int arrays of attribute ids, the second omitting the first array's middle entry.
 */
package app.attrs2;

public final class StateSets {
    public static final int[] stateSetsFull = {16842755, 16842960, 16842961};

    public static final int[] stateSetsBasic = {16842755, 16842961};

    private StateSets() {
    }
}
