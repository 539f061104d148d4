/*
 * Message with two optional booleans that reads itself from a tagged input stream and writes
 * itself to an output. Bits in c record which booleans were present. a() adds their sizes after
 * the superclass size, and c() writes them before the superclass part.
 */
package com.belrorix.camerakit.internal;

public final class bz4 extends e20 {

  /**
   * Bit 0 marks d as field 1 and bit 1 marks e as field 2; a field whose bit is clear is neither
   * sized nor written.
   */
  public int c = 0;
  public boolean d = false;
  public boolean e = false;

  public bz4() {
    b = null;
    a = -1;
  }

  @Override
  public final int a() {
    int size = super.a();
    if ((c & 1) != 0) {
      size = bt5.a(1, size);
    }
    return (c & 2) != 0 ? bt5.a(2, size) : size;
  }

  @Override
  public final e20 b(d9_2 input) throws su2 {
    while (true) {
      int tag = input.p();
      if (tag == 0) {
        return this;
      }
      // Tag 8 is field 1 and tag 16 is field 2, each with the varint wire type ((1<<3)|0 and
      // (2<<3)|0); tag 0 ends the loop.
      if (tag == 8) {
        d = input.d();
        c |= 1;
        continue;
      }
      if (tag == 16) {
        e = input.d();
        c |= 2;
        continue;
      }
      // Every other tag goes to d(input, tag), and reading stops when that call returns false.
      if (!d(input, tag)) {
        break;
      }
    }
    return this;
  }

  @Override
  public final void c(s81 output) {
    if ((c & 1) != 0) {
      output.k(1, d);
    }
    if ((c & 2) != 0) {
      output.k(2, e);
    }
    super.c(output);
  }
}
