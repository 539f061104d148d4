/*
 * Serves paged camera-roll media to a consumer for b_2 requirements. It picks an image, video or
 * combined provider from the requested types and wraps its page loader in a PendingTracker. Each
 * page is mapped to a CameraRollResult, optionally composed with face detection, and accumulated
 * by scan. The returned Closeable wraps the single subscriber, and other requirement kinds are
 * logged and answered with t00().
 */
package com.belrorix.camerakit.support.media.picker.source.internal

import android.util.Log
import com.belrorix.camerakit.MediaProcessor
import com.belrorix.camerakit.internal.bi
import com.belrorix.camerakit.internal.t00
import java.io.Closeable

internal class MediaStoreSource(
    private val cameraRollImageProvider: CameraRollImageSource,
    private val cameraRollVideoProvider: CameraRollDataSource,
    private val cameraRollMediaProvider: ScopedStorageSource,
    val faceFinderFactory: CachedSourceFactory,
    val scheduler: Scheduler,
    private val pageSize: Int
) : MediaProcessor.a_2 {

    /**
     * Seed for scan: no items and a null second field.
     */
    private val initialValue = MediaProcessor.a_2.b_2.a_3(emptyList(), null)

    private val passThroughComposer = PassThroughComposer<CameraRollResult>()

    override fun a(requirements: MediaProcessor.a_2.a_3, consumer: bi): Closeable {
        if (requirements is MediaProcessor.a_2.a_3.b_2) {
            val mediaTypes = requirements.a
            // Exactly one image-kind entry selects the image provider, and exactly one video-kind
            // entry selects the video provider. Empty or mixed sets fall to the combined provider.
            val pageLoader = createPageLoader(
                when {
                    isImageOnly(mediaTypes) -> cameraRollImageProvider
                    isVideoOnly(mediaTypes) -> cameraRollVideoProvider
                    else -> cameraRollMediaProvider
                },
                pageSize
            )

            val pagedResult = PendingTracker(
                cameraRollQuery = pageLoader.query,
                pageLimit = pageLoader.pageLimit,
                pageOffset = pageLoader.pageOffset,
                workerScheduler = scheduler
            )

            // Built from the same tracker that supplies the pages.
            val facePagedCompleteSignal = CompletionLambda(pagedResult)

            // FaceComposer is added only when the b_3 type is requested; otherwise the shared
            // passThroughComposer is used.
            val composer: SourceComposer<CameraRollResult> =
                if (MediaProcessor.a_2.a_3.a_4.b_2.b_3 in mediaTypes) {
                    FaceComposer(this, ImageItemFilter, facePagedCompleteSignal)
                } else {
                    passThroughComposer
                }

            // A closed tracker has no more pages to emit.
            val pageSource = if (pagedResult.closed.get()) {
                EmptySource.empty<List<CameraRollItem>>()
            } else {
                pagedResult.pages.value
            }

            // Each page is filtered and mapped before composing, and scan then merges each
            // composed page into the running result through ResultMerger.
            return pageSource
                .map(CameraRollResultMapper(pagedResult))
                .compose(composer)
                .scan(initialValue, ResultMerger(pagedResult))
                .run {
                    // share lets the one subscriber below drive the upstream chain.
                    val sharedSource = share()
                    val observer = ConsumerObserver(consumer)
                    SubscriberWrapper(observer)
                            .also(sharedSource::subscribe)
                }
                .let { DisposableCloseable(it) }
        }
        // Reached for any requirement that is not b_2.
        Log.w("MediaProcessorSource", "$requirements is not supported by media store source.")
        return t00()
    }

    private companion object {
        /**
         * The size check runs first, so single() cannot throw on empty or larger sets.
         */
        @JvmStatic
        fun isImageOnly(mediaTypes: Set<MediaProcessor.a_2.a_3.a_4>): Boolean =
                mediaTypes.size == 1 && mediaTypes.single() is MediaProcessor.a_2.a_3.a_4.b_2

        @JvmStatic
        fun isVideoOnly(mediaTypes: Set<MediaProcessor.a_2.a_3.a_4>): Boolean =
                mediaTypes.size == 1 && mediaTypes.single() is MediaProcessor.a_2.a_3.a_4.c_3
    }
}
