/*
 * Starts a recording on a RecorderSession as soon as it is built, and stops and releases it on
 * close. The constructor bundles the encoder, audio and file settings into a RecorderConfig. It
 * then queues a prepare transition from IdleState to PreparingState, whose task gets a
 * PrepareCallback for this object and a main-looper Handler. A start transition from Ready to
 * Subscriber2 follows. Close runs at most once: it closes any held closeable and queues a stop
 * transition from Subscriber2 to StoppingState. It then waits for the recorder to leave
 * StoppingState and releases it.
 */
package app.recording

import android.os.Handler
import android.os.Looper
import com.belrorix.camerakit.ImageProcessor
import com.belrorix.camerakit.support.media.recording.internal.dg
import com.belrorix.camerakit.support.media.recording.internal.fe
import com.belrorix.camerakit.support.media.recording.internal.vf
import java.io.Closeable
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

internal class Clock(
    file: File,
    videoEncoderConfiguration: EncoderConfiguration,
    audioEncoderConfiguration: EncoderConfiguration?,
    audioConfig: AudioRecorderConfiguration?,
    audioStage: AudioStage?,
    mediaRecorder: RecorderSession,
    private val imageProcessor: ImageProcessor,
    private val imageProcessorOutputPurpose: ImageProcessor.Output.Purpose,
    private val clock: Function1<*, *>
) : Closeable {

    private val recorder = mediaRecorder

    private val closeableRef = AtomicReference<Closeable?>()
    private var elapsedMs: Long = 0
    private val closed = AtomicBoolean()

    init {
        val recorderConfig = RecorderConfig(
            videoEncoderConfiguration,
            audioEncoderConfiguration,
            audioConfig,
            audioStage,
            file
        )

        val onPrepared = PrepareCallback(this)
        val handler = Handler(Looper.getMainLooper())

        CodecMarker.javaClass

        val prepareTask = fe(recorder, recorderConfig, onPrepared, handler)

        recorder.transition(
            assertedStates = setOf(IdleState),
            nextState = PreparingState,
            name = "prepare",
            bypassException = false,
            task = prepareTask
        )

        val startTask = vf(recorder)

        // The start transition asserts Ready rather than PreparingState, so it depends on the
        // recorder having reached Ready when it is checked.
        recorder.transition(
            assertedStates = setOf(Ready),
            nextState = Subscriber2,
            name = "start",
            bypassException = false,
            task = startTask
        )
    }

    override fun close() {
        // compareAndSet lets only the first call proceed; a second or concurrent call sees true
        // and returns without stopping or releasing again.
        if (closed.compareAndSet(false, true)) {
            closeableRef.getAndSet(null)?.close()

            val stopTask = dg(recorder, false)

            recorder.transition(
                assertedStates = setOf(Subscriber2),
                nextState = StoppingState,
                name = "stop",
                bypassException = true,
                task = stopTask
            )
            // Wait until the recorder has left the stopping state.
            do {
                // Polls without pausing; a null state throws IllegalStateException, and release is
                // then skipped.
                val state = recorder.stateHolder.current()
                    ?: throw IllegalStateException("Illegal null state for the recorder")
            } while (state == StoppingState)
            // Release comes only after the stop step has finished, so the recorder is not freed
            // while it is still stopping.
            recorder.release()
        }
    }
}
