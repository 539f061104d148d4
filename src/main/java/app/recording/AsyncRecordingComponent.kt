/*
 * Tracks whether an event stream currently has a subscriber, and releases the recording pipeline
 * for a stop message. The outcome of the release is reported to the logger.
 */
package app.recording

import android.os.Handler
import com.belrorix.camerakit.support.media.recording.internal.FinalizeLogMessage

/** Audio recording component that drives its [RecordingPipeline] asynchronously. */
internal class AsyncRecordingComponent(
    private val pipeline: RecordingPipeline,
    private val session: EncoderSession,
    private val encoder: AsyncAudioEncoder,
    private val source: AudioRecorderSource,
    private val logger: RecordingLogger,
    private val handler: Handler,
    private val configuration: AudioRecorderConfiguration,
    private val observeBuffers: Boolean,
    sourceKey: SourceKey
) {

    /**
     * Set to true when a stream wrapped by trackSubscription is subscribed. The final handler
     * passed to doOnLifecycle resets it to false.
     */
    private var started = false

    private val componentLogger = ComponentLogger("AsyncRecordingAudioComponent", sourceKey)

    fun trackSubscription(stream: EventStream, name: String): ObservedStream {
        return stream.doOnSubscribe { started = true }
            .doOnLifecycle(EmptyHandlers.SUBSCRIBE, EmptyHandlers.EVENT, EmptyHandlers.EVENT) { started = false }
    }

    fun finalizeMessage(message: StopAsyncMessage) {
        FinalizeLogMessage
        // The cast throws ClassCastException if the pipeline is any other RecordingPipeline
        // implementation.
        val recordingPipeline = pipeline as DefaultRecordingPipeline
        // The release runs inside an ActionResult tagged with the stop message, and that result is
        // handed to the logger.
        ActionResult { recordingPipeline.release() }
            .withMessage(message)
            .reportTo(logger)
    }
}
