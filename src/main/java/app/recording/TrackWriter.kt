/*
 * Builds the stream for one track. It takes left's codecHandle() output through two peeking stages
 * and moves it onto taskScheduler. A concat-mapping step with RecordingMapper then feeds
 * SecondMappingFlowCollector. The queues, counters and lazy helpers hold state shared with the
 * helper objects, each of which is built with this instance.
 */
package app.recording

import com.google.common.base.p_2
import com.belrorix.camerakit.support.media.recording.internal.hc
import java.util.Objects

class TrackWriter(
        val left: BaseEncoder,
        val muxerProvider: p_2,
        val trackType: hc,
        val taskScheduler: Scheduler,
        val isEnabled: Boolean
) {

    /**
     * The lazy helpers are created only on first access, so none of them exists until a stage
     * reads it.
     */
    val lazyEncoder = lazy(com.belrorix.camerakit.support.media.recording.internal.c9_2(this))
    /**
     * Both queues are built with the same bound of 5.
     */
    val sampleQueue = BoundedQueue(5)
    val frameQueue = BoundedQueue(5)
    val lazyMuxer = lazy(com.belrorix.camerakit.support.media.recording.internal.b9_2(this))
    val lazyWriter = lazy(com.belrorix.camerakit.support.media.recording.internal.i9_2(this))
    val lazyFlusher = lazy(com.belrorix.camerakit.support.media.recording.internal.a9_2(this))
    var pendingSamples = 0
    var writtenSamples = 0
    var finished = false
    var stopped = false

    fun buildPipeline(): RecordingTask {
        val output = left.codecHandle()
        val ownerRunnable = OwnerRunnable(this)
        val noOpConsumer = Callbacks.noOpConsumer
        // The first stage passes OwnerRunnable in the slot where the second stage passes the
        // action checked as "onComplete".
        val completionPeek = PeekingSource(output, noOpConsumer, noOpConsumer, ownerRunnable)
        val timeListener = PresentationTimeListener(this)
        val noOpAction = Callbacks.noOpAction
        Objects.requireNonNull(noOpAction, "onComplete is null")
        val peeked = PeekingSource(completionPeek, timeListener, noOpConsumer, noOpAction)
        com.belrorix.camerakit.support.media.recording.internal.g9_2(this)
        // The scheduler switch is placed after both peeking stages in the chain.
        val scheduled = peeked.observeOn(taskScheduler)
        val mapper = RecordingMapper(this)
        return ConcatMapSource(scheduled, mapper, com.belrorix.camerakit.support.media.recording.internal.k9_2.IMMEDIATE)
                .attach(SecondMappingFlowCollector(this))
    }
}
