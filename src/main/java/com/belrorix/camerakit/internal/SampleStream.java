/*
 * Declares sample reading into a FormatHolder and SampleInputBuffer, skipping, readiness and error
 * checks.
 */
package com.belrorix.camerakit.internal;

import com.google.android.exoplayer2.FormatHolder;

public interface SampleStream {
	boolean isReady();

	void maybeThrowError();

	int readData(FormatHolder formatHolder, SampleInputBuffer buffer, int readFlags);

	int skipData(long positionUs);
}
