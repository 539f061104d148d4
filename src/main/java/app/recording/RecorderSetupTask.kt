/*
 * Builds the session's video encoding pipeline on a new foreground-priority handler thread. It
 * creates an Encoder, a TrackWriter for the VIDEO track and an ErrorObserver named "video", then
 * bundles them in a VideoPipeline. Next it starts setup work whose failures reach that observer,
 * stores the pipeline on the session and may start it. The early-init mode decides how much setup
 * runs here.
 */
package app.recording

import android.os.Handler
import android.os.Process
import com.belrorix.camerakit.support.media.recording.internal.fd
import com.belrorix.camerakit.support.media.recording.internal.hc
import com.belrorix.camerakit.support.media.recording.internal.k1_2
import com.belrorix.camerakit.support.media.recording.internal.l1_2
import com.belrorix.camerakit.support.media.recording.internal.nd
import com.belrorix.camerakit.support.media.recording.internal.od
import com.belrorix.camerakit.support.media.recording.internal.s0_2
import com.belrorix.camerakit.support.media.recording.internal.ve
import com.belrorix.camerakit.support.media.recording.internal.wf
import com.belrorix.camerakit.support.media.recording.internal.xf
import com.belrorix.camerakit.support.media.recording.internal.yf

class RecorderSetupTask(val self: RecorderSession) : Task2 {
    override fun run() {
        val recorder = self
        ve.b
        val logger = recorder.logger
        logger.javaClass
        HandlerThreads.instance.javaClass
        recorder.looperFactory.javaClass

        // Both the Encoder and the VideoPipeline receive the Handler built on this looper.
        val thread = HandlerLooperFactory.createLooper(Process.THREAD_PRIORITY_FOREGROUND, "AsyncRecordingVideoHandler")
        val looper = Handler(thread)
        nd(recorder)
        val mediaTransaction = logger.mediaTransaction
        val videoEncoderConfig = recorder.config
        val videoSettings = videoEncoderConfig.videoSettings
        // This tests bit 1 (value 2) of the track mask: mask 3 gives 3 and 2 = 2, so true, while
        // mask 1 gives 0, so false.
        val videoFlagSet = (videoEncoderConfig.tracks.mask and 2) > 0
        val encoder = Encoder(mediaTransaction, videoSettings, looper, videoFlagSet, od(recorder))
        val encoderWriter = TrackWriter(encoder, VideoOutputListener(recorder), hc.VIDEO, recorder.scheduler, true)
        val errorObserver = ErrorObserver(recorder, "video")
        recorder.pipelineFactory.javaClass
        val createVideoEncoderRequest = VideoPipeline(encoder, encoderWriter, errorObserver, looper, logger.mediaTransaction)

        val earlyInitRecorderMode = recorder.earlyInitRecorderMode
        val pipelineObserver = createVideoEncoderRequest.errorObserver
        val pipelineWriter = createVideoEncoderRequest.trackWriter
        val pipelineEncoder = createVideoEncoderRequest.encoder
        val pipelineLogger = createVideoEncoderRequest.logger
        // The codec is always set up; the extra encoder step is skipped when early setup covers it.
        if (fd.EARLY_SETUP_CODEC != earlyInitRecorderMode &&
            (fd.NOT_EARLY_SETUP != earlyInitRecorderMode || true != recorder.earlySetupEnabled.value)
        ) {
            // This branch runs codec setup and then EncoderPrepareTask. It is reached for every
            // mode but EARLY_SETUP_CODEC, except NOT_EARLY_SETUP with earlySetupEnabled true. A
            // null flag also lands here, since true != null.
            k1_2.b
            pipelineLogger.javaClass
            pipelineEncoder.javaClass
            val setupCodec = ActionCompletable(s0_2(pipelineEncoder))
            pipelineWriter.javaClass
            ConcatCompletable(setupCodec, EmptyCompletable.instance).subscribeWith(pipelineObserver)
            l1_2.b
            Completable.from(EncoderPrepareTask(pipelineEncoder)).subscribeWith(pipelineObserver)
        } else {
            // The else branch covers EARLY_SETUP_CODEC, and NOT_EARLY_SETUP with the flag true,
            // and runs only the codec setup.
            k1_2.b
            pipelineLogger.javaClass
            pipelineEncoder.javaClass
            val setupCodec = ActionCompletable(s0_2(pipelineEncoder))
            pipelineWriter.javaClass
            ConcatCompletable(setupCodec, EmptyCompletable.instance).subscribeWith(pipelineObserver)
        }
        // The pipeline is stored whichever branch ran, after its setup has been subscribed.
        recorder.videoPipeline = createVideoEncoderRequest

        // Starting needs both the EARLY_SETUP_AND_START mode, which took the two-step branch
        // above, and a positive track mask; otherwise the stored pipeline is left unstarted.
        if (fd.EARLY_SETUP_AND_START == recorder.earlyInitRecorderMode &&
            recorder.config.tracks.mask > 0
        ) {
            createVideoEncoderRequest.start(
                recorder.scheduler,
                wf(recorder),
                xf(recorder),
                yf(recorder),
            )
        }
    }
}
