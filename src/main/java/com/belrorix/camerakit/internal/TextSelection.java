/*
 * Immutable selection range from start to end, with equality and hashing by both ints.
 */
package com.belrorix.camerakit.internal;

public final class TextSelection extends InputAction {
    public final int start;
    public final int end;
    
    public TextSelection(int start, int end) { this.start = start; this.end = end; }

    /**
     * Equal only when both start and end match, e.g. (2,5) and (2,6) differ.
     */
    public final boolean equals(Object other) { if (this == other) return true; if (!(other instanceof TextSelection)) { return false; }
    TextSelection textSelected = (TextSelection)other; if (this.start != textSelected.start) { return false; }
    return this.end == textSelected.end; }


 /**
  * Integer.hashCode returns the int itself, so (2,5) hashes to 2*31+5 = 67.
  */
 public int hashCode() { return ((Integer.hashCode(this.start))*31 + Integer.hashCode(this.end)); }


 public String toString() { return "TextSelected(start=" + this.start + ", end=" + this.end + ')'; }

}
