/*
 * Node of a byte-indexed table: the no-arg form has 256 child slots, the other is a leaf.
 */
package com.belrorix.camerakit.internal;

public final class eq {
    public final eq[] a;
    public final int b;
    public final int c;

    public eq() {
        this.a = new eq[256];
        this.b = 0;
        this.c = 0;
    }

    public eq(int value, int bitLength) {
        this.a = null;
        this.b = value;
        // The bit length is reduced mod 8 with 0 mapped to 8: 13 gives 5, 16 gives 8.
        int bits = bitLength & 7;
        this.c = bits == 0 ? 8 : bits;
    }
}
