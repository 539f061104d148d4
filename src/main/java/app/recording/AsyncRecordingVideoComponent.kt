/*
 * Starts a video recording as one asynchronous chain and exposes frame timing metrics. The start
 * method builds three steps from the track writer, the encoder source and the before-first-frame
 * callback, and combines them in that order. It attaches the config check to the combined chain
 * and wraps it with the count-down action. The work is subscribed on the supplied background
 * scheduler and observed on the error observer's scheduler.
 */
package app.recording

import android.os.Handler
import com.belrorix.camerakit.support.media.recording.internal.j1_2
import com.belrorix.camerakit.support.media.recording.internal.r0_2
import com.belrorix.camerakit.support.media.recording.internal.wf
import com.belrorix.camerakit.support.media.recording.internal.xf
import com.belrorix.camerakit.support.media.recording.internal.yf
import java.util.Objects

class AsyncRecordingVideoComponent(
    val source: AsyncVideoEncoder,
    val scheduler: TrackWriter,
    val signalerScheduler: ErrorObserver,
    val encoderHandler: Handler,
    sourceKey: SourceKey,
) {

    val log = RecordingLogger(
        "AsyncRecordingVideoComponent",
        sourceKey,
    )

    fun getFrameMetrics(): HashMap<String, Cursor> {
        // Throws IllegalStateException when the writer is disabled, before any of the three cursor
        // values is read.
        check(scheduler.isEnabled) { "frame metrics not enabled" }
        val metrics: HashMap<String, Cursor> = HashMap<String, Cursor>().apply {
            set("presentation_time", scheduler.lazyPositions.value)
            set("encoder_write_to_muxer", scheduler.lazySignals.value)
            set("encoder_frame_finished_encoding_time", scheduler.lazyWaiter.value)
        }
        return metrics
    }

    fun start(
        backgroundScheduler: Scheduler,
        beforeFirstFrame: wf,
        countDownReference: xf,
        recorderConfigCheck: yf,
    ) {
        log.debug(j1_2.b)

        // The order of this list is the order the steps are combined, so the writer's pipeline
        // comes before the source action and the before-first-frame callback comes last.
        val sources = listOf<Completable>(
            scheduler.buildPipeline(),
            ActionCompletable(r0_2(source)),
            DeferredCompletable(StartedRunnable(beforeFirstFrame)),
        )
        Objects.requireNonNull(sources, "sources is null")

        val chained = ConcatCompletable(sources)
            .attach(CallbackRunnable(recorderConfigCheck))

        // Nothing runs until subscribe() is called at the end of this chain.
        ObserveWrapper(chained, ActionRunnable(countDownReference))
            .subscribeOn(backgroundScheduler)
            .observeOn(signalerScheduler)
            .subscribe()
    }
}
