/*
 * Maps an inclusive integer range to the slice of text that it covers.
 */
package com.belrorix.camerakit.internal;

public final class SubstringMapper extends LambdaBase implements Callback {

    public final String text;

    public SubstringMapper(String text) {
        super(1);
        this.text = text;
    }

    @Override
    public final Object invoke(Object p) {
        IntProgression2 intRange = (IntRangeImpl) p;
        Preconditions2.checkNotNull(intRange, "it");
        String text = this.text;
        Preconditions2.checkNotNull(text, "<this>");
        // The range's last index is inclusive, while subSequence takes an exclusive end. For
        // example, "camera" with range 1..3 becomes subSequence(1, 4), which is "ame". An
        // out-of-bounds range throws IndexOutOfBoundsException.
        int end = intRange.last + 1;
        return text.subSequence(intRange.first, end).toString();
    }
}
