/*
 * Declares accessors for low, high and size ints, along with copy and lengthOf.
 */
package com.belrorix.camerakit.internal;

public interface IntCursor {
	int getLow();

	IntCursor setLow(int value);

	int getHigh();

	int setHigh(int value);

	int getSize();

	IntCursor setSize(int value);

	IntCursor copy();

	int lengthOf(int sequenceLength);
}
