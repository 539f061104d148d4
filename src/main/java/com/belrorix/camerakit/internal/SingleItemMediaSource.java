/*
 * Media source for one item at one URI. Preparing publishes a single-period timeline, each created
 * period gets its own data source and extractor, and releasing a period discards its sample queues
 * and shuts down its loader. The timeline uses the duration, seekable and dynamic values as they
 * stand when prepare runs. Periods created before prepare get no listener on their data source.
 */
package com.belrorix.camerakit.internal;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;

public final class SingleItemMediaSource extends AbstractMediaSource {
    public final LensCacheKey sourceConfig;
    public final MediaLocalConfig mediaConfig;
    public final DataSourceProvider dataSourceFactory;
    public final ExtractorProvider loaderFactory;
    public final InputBufferException drmSessionManager;
    public final MediaSourceCallbacks eventDispatcher;
    public final int bufferSize;

    public long durationUs;
    public boolean isSeekable;
    public boolean isDynamic;

    public boolean isDecorated;

    public Marker7 sourceListener;

    public SingleItemMediaSource(
            LensCacheKey sourceConfig,
            DataSourceProvider dataSourceFactory,
            ExtractorProvider loaderFactory,
            MediaSourceCallbacks eventDispatcher,
            InputBufferException drmSessionManager,
            int bufferSize) {
        // getClass() makes a null options object fail at once, before any field is assigned.
        sourceConfig.options.getClass();
        this.mediaConfig = sourceConfig.options;
        this.sourceConfig = sourceConfig;
        this.dataSourceFactory = dataSourceFactory;
        this.loaderFactory = loaderFactory;
        this.eventDispatcher = eventDispatcher;
        this.drmSessionManager = drmSessionManager;
        this.bufferSize = bufferSize;

        // While this flag is set, prepare wraps the timeline in a WrappedTimeline before
        // publishing it.
        this.isDecorated = true;
        // Duration is not known yet.
        this.durationUs = -9223372036854775807L;
    }

    @Override
    public final void prepareSourceInternal(Marker7 listener) {
        sourceListener = listener;
        eventDispatcher.getClass();

        SinglePeriodTimeline timeline = new SinglePeriodTimeline(durationUs, isSeekable, isDynamic, sourceConfig);

        Timeline output = timeline;
        if (isDecorated) {
            output = new WrappedTimeline(timeline);
        }

        // The timeline is stored before callers are notified, so a caller that reads it during the
        // callback sees the new one.
        currentTimeline = output;
        // Every registered caller gets the same timeline object.
        for (SourceCaller mediaSourceListener : (ArrayList<SourceCaller>) mediaSourceCallers) {
            mediaSourceListener.onTimelineChanged(output);
        }
    }

    /**
     * This source raises no refresh errors, so there is nothing to rethrow.
     */
    @Override
    public final void maybeThrowSourceInfoRefreshError() {
    }

    @Override
    public final LensCacheKey getSourceConfig() {
        return sourceConfig;
    }

    @Override
    public final PlaybackPeriod createPeriod(TaggedValue mediaPeriodId, SampleAllocator allocator, long startPositionUs) {
        // Each period gets a newly created data source. The listener is attached only if prepare
        // has already stored one.
        BandwidthSampler dataSource = dataSourceFactory.createDataSource();
        Marker7 listener = sourceListener;
        if (listener != null) {
            dataSource.addListener(listener);
        }

        return new ProgressivePeriod(
                mediaConfig.uri, dataSource, loaderFactory.createExtractor(),
                eventDispatcher, new DrmEventDispatcher(drmEventDispatcher.listeners, 0, mediaPeriodId), drmSessionManager,
                new DeliveryRequest(mediaSourceEventDispatcher.listeners, 0, mediaPeriodId),
                this, allocator, bufferSize);
    }

    @Override
    public final void releaseSourceInternal() {
        // Only checks that the dispatcher is non-null. Nothing else is released at the source
        // level.
        eventDispatcher.getClass();
    }

    @Override
    public final void releasePeriod(PlaybackPeriod mediaPeriod) {
        ProgressivePeriod chunkSampleStream = (ProgressivePeriod) mediaPeriod;
        // Sample queues are only touched if the period was prepared.
        if (chunkSampleStream.prepared) {
            for (SampleBuffer sampleQueue : chunkSampleStream.sampleQueues) {
                sampleQueue.discardAll();
                // Dropping a queue's DRM session also clears its downstream format.
                if (sampleQueue.drmSession != null) {
                    sampleQueue.drmSession = null;
                    sampleQueue.downstreamFormat = null;
                }
            }
        }
        TaskLoader loader = chunkSampleStream.loader;
        LoadTask loadErrorHandlingPolicy = loader.currentTask;
        // Cancels any load still running before the release task is queued.
        if (loadErrorHandlingPolicy != null) {
            loadErrorHandlingPolicy.cancel(true);
        }
        ReleaseTask loaderReleaseTask = new ReleaseTask(chunkSampleStream);
        ExecutorService executorService = loader.executor;
        // shutdown after execute still lets the already submitted release task run, while refusing
        // any later tasks.
        executorService.execute(loaderReleaseTask);
        executorService.shutdown();
        // The null token clears the period's pending handler work, and the callback is dropped,
        // before the period is marked released.
        chunkSampleStream.handler.removeCallbacksAndMessages(null);
        chunkSampleStream.callback = null;
        chunkSampleStream.released = true;
    }
}
