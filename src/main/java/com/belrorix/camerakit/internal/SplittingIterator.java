/*
 * Lazily splits a CharSequence into trimmed pieces at characters matched by the splitter's
 * separator predicate. hasNext and next follow a small state machine on CameraRollSource:
 * NOT_READY means the next piece must be computed, READY means nextValue holds it, DONE ends
 * iteration, and FAILED marks a computation in progress so that a failed one makes later hasNext
 * calls throw. computeNext scans from offset, which becomes -1 once the input is used up.
 */
package com.belrorix.camerakit.internal;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class SplittingIterator implements Iterator {
    public String nextValue;
    public final TextSplitter splitter;
    public CameraRollSource state;
    public int offset;
    public final TrimPredicate trimmer;
    public int limit;
    public final CharSequence sequence;

    public SplittingIterator(TextSplitter splitter, SplitterConfig config, CharSequence input) {
        this.splitter = splitter;
        state = CameraRollSource.NOT_READY;
        offset = 0;
        trimmer = config.trimmer;
        // Starts unbounded; computeNext lowers it by one for each piece it returns.
        limit = Integer.MAX_VALUE;
        sequence = input;
    }

    private String endOfData() {
        state = CameraRollSource.DONE;
        return null;
    }

    @Override
    public final boolean hasNext() {
        CameraRollSource current = state;
        if (current == CameraRollSource.FAILED) {
            throw new IllegalStateException();
        }
        switch (current) {
            case READY:
                return true;
            case DONE:
                return false;
            default:
                return plusAssign();
        }
    }

    private boolean plusAssign() {
        // Set to FAILED first, so an exception from computeNext leaves the iterator unusable
        // rather than wrongly READY.
        state = CameraRollSource.FAILED;
        nextValue = computeNext();
        if (state != CameraRollSource.DONE) {
            state = CameraRollSource.READY;
            return true;
        }
        return false;
    }

    @Override
    public final Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        // Consumes the piece so the following hasNext computes a fresh one.
        state = CameraRollSource.NOT_READY;
        String requiredNextString = nextValue;
        nextValue = null;
        return requiredNextString;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }

    private String computeNext() {
        int startPosition = offset;
        while (true) {
            int separatorPosition = offset;
            if (separatorPosition == -1) {
                return endOfData();
            }
            SeparatorPredicate separatorMatcher = splitter.separator;
            CharSequence charSequence = sequence;
            int length = charSequence.length();
            Checks.checkIndex(separatorPosition, length);
            // Finds the next separator at or after offset, or -1 when none remains.
            while (true) {
                if (separatorPosition >= length) {
                    separatorPosition = -1;
                    break;
                }
                if (separatorMatcher.matches(charSequence.charAt(separatorPosition))) {
                    break;
                }
                separatorPosition++;
            }
            // Without a separator the piece runs to the end and offset becomes -1, so the next
            // call ends iteration.
            if (separatorPosition == -1) {
                separatorPosition = charSequence.length();
                offset = -1;
            } else {
                offset = separatorPosition + 1;
            }
            int nextOffset = offset;
            if (nextOffset == startPosition) {
                // A separator right at the start yields an empty piece; skip past it.
                nextOffset++;
                offset = nextOffset;
                if (nextOffset > charSequence.length()) {
                    offset = -1;
                }
                continue;
            }
            CharPredicate trimMatcher;
            // Trims matching characters from the front and then from the back without crossing;
            // e.g. with space trimming and ',' as separator, the input " ab ,c" first gives "ab".
            while (true) {
                trimMatcher = trimmer;
                if (startPosition >= separatorPosition || !trimMatcher.matches(charSequence.charAt(startPosition))) {
                    break;
                }
                startPosition++;
            }
            for (; separatorPosition > startPosition && trimMatcher.matches(charSequence.charAt(separatorPosition - 1)); separatorPosition--) {}
            // With limit 1 the piece swallows everything after its start, separators included.
            int remaining = limit;
            if (remaining == 1) {
                // Last allowed piece: it takes the rest of the input.
                separatorPosition = charSequence.length();
                offset = -1;
                // Only the new end needs trimming; the front was trimmed above.
                for (; separatorPosition > startPosition && trimMatcher.matches(charSequence.charAt(separatorPosition - 1)); separatorPosition--) {}
            } else {
                // Otherwise one fewer piece may follow.
                limit = remaining - 1;
            }
            // Empty pieces are returned too, e.g. between two adjacent separators in ",,".
            return charSequence.subSequence(startPosition, separatorPosition).toString();
        }
    }
}
