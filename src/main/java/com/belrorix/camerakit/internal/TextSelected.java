/*
 * Value object holding a start and end pair of ints; two instances are equal when both ints match,
 * and the hash and text are built from them.
 */
package com.belrorix.camerakit.internal;

public final class TextSelected extends AbstractMarker3 {
    public final int start;
    public final int end;

    public TextSelected(int start, int end) {
        this.start = start;
        this.end = end;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TextSelected)) {
            return false;
        }
        TextSelected textSelection = (TextSelected) obj;
        if (this.start != textSelection.start) {
            return false;
        }
        return this.end == textSelection.end;
    }

    @Override
    public final int hashCode() {
        int start = this.start;
        int end = this.end;
        // Integer.hashCode returns the int itself, so this is 31 * start + end: TextSelected(2, 5)
        // hashes to 67.
        return Integer.hashCode(end) + (Integer.hashCode(start) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("TextSelected(start=");
        sb.append(this.start);
        sb.append(", end=");
        // TextSelected(2, 5) gives the text "TextSelected(start=2, end=5)".
        return AppendUtils.appendAndClose(sb, this.end, ')');
    }
}
