/*
 * Mapper whose input must be a ProcessorTimingsHost but is otherwise only null-checked. It returns
 * one merged stream of two timing sources from the provider: one created with true named
 * videoRecordingTimings, and one with false named previewTimings.
 */
package com.belrorix.camerakit.internal;

public final class TimingsCombiner implements Mapper {
    public final TimingsSource timingsProvider;

    public TimingsCombiner(TimingsSource timingsProvider) {
        this.timingsProvider = timingsProvider;
    }

    @Override
    public final Object apply(Object lensesProcessorTimingsHost) {
        ProcessorTimingsHost lensesProcessorTimingsHost2 = (ProcessorTimingsHost) lensesProcessorTimingsHost;
        Preconditions2.checkNotNullParameter(lensesProcessorTimingsHost2, "");
        Boolean recordingFlag = Boolean.TRUE;

        TimingsSource provider = timingsProvider;

        return Observable.merge(
                (StreamSource) provider.create(recordingFlag, "videoRecordingTimings"),
                (StreamSource) provider.create(Boolean.FALSE, "previewTimings")
        );
    }
}
