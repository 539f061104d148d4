package com.belrorix.camerakit.internal;

/**
 * Pull interface for samples covering readiness, error reporting, reading and skipping.
 */
public interface SampleStream {
	boolean isReady();

	void maybeThrowError();

	int readData(MediaFormatHolder formatHolder, SampleInputBuffer buffer, int readFlags);

	int skipData(long positionUs);
}
