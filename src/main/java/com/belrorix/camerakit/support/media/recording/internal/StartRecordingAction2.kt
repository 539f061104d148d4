/*
 * Starts recording for a RecorderSession. Audio capture starts either directly or through a
 * scheduled task. When an async component exists, four start operations are built, combined and
 * run on the session scheduler. The combined operation reports through a countdown callback and
 * the component's completion observer, and the call returns Unit.
 */
package com.belrorix.camerakit.support.media.recording.internal

import android.util.Log
import app.recording.ActionCompletable2
import media.AudioReadTask
import app.recording.AudioRecorderSource
import media.BridgeCleanup
import media.BufferForwarder
import media.CallbackOperation
import media.Callbacks
import media.ChainedSource
import media.CombinedOperation
import media.CompletedOperation
import media.CompletionCallback
import app.recording.ErrorObserver
import media.ForEachOperation
import media.FunctionOperation
import media.InputReadyHandler
import media.MappedStream
import media.MergeOperation
import media.OnErrorCompleteOperation
import media.Operation
import media.OperationAdapter
import app.recording.RecorderSession
import media.RecordingFailure
import app.recording.ReleaseFinalizerTask
import media.SequenceOperation
import media.SharedStream
import media.SourceOperation
import media.SubscriptionConsumer
import media.WrappedStream
import java.util.Objects

/**
 * Starts audio capture and, when an async component is set, the audio source, encoder and bridges.
 */
class StartRecordingAction2(val session: RecorderSession) : () -> Any? {

    override fun invoke(): Any? {
        val recorderConfig = session.config
        // With recordAudio set, the start task runs on audioScheduler, which must be non-null or
        // !! throws. Errors go to an ErrorObserver tagged audioRecording.
        if (session.recordAudio) {
            val startAudioRecording: Operation = ActionCompletable2(ReleaseFinalizerTask(session))
            startAudioRecording.runOn(session.audioScheduler!!)
                .subscribe(ErrorObserver(session, "audioRecording"))
        } else {
            // Otherwise a null audioCapture is skipped. A RecordingException is passed to
            // notifyError as a RecordingFailure carrying its stack trace, not rethrown.
            try {
                session.audioCapture?.startRecording()
            } catch (e: RecordingException) {
                session.notifyError(
                    RecordingFailure("Failed to start audio recording: " + Log.getStackTraceString(e), e)
                )
            }
        }
        val component = session.asyncComponent
        if (component != null) {
            val scheduler = session.scheduler
            val countDown = CountDownRecordingTaskReference(session)
            component.logger.debug(StartLogMessage)

            // This cast throws ClassCastException if the component's source is not an
            // AudioRecorderSource.
            val source = component.source as AudioRecorderSource
            source.logger.debug(StartAudioSourceMessage)
            val recorderStart = FunctionOperation(AudioRecorderStartAction(source))
            val readTask = AudioReadTask(source)
            // The recorder start runs before the read task, and AudioTimestampUpdate follows only
            // after reading completes.
            val reading = SourceOperation(ChainedSource(OperationAdapter(recorderStart), readTask))
            val sourceStart: Operation = SequenceOperation(reading, FunctionOperation(AudioTimestampUpdate(source)))
            val subscriptionConsumer = SubscriptionConsumer(source.audioBuffers)
            val emptyAction = Callbacks.emptyAction
            // The source start subscribes audioBuffers through doOnLifecycle and runs on the
            // session scheduler. The always-true predicate turns any source error into completion.
            val audioSourceStart = OnErrorCompleteOperation(
                component.withTag(
                    sourceStart.doOnLifecycle(subscriptionConsumer, emptyAction, emptyAction, emptyAction),
                    "Start#audioSource"
                ).runOn(scheduler),
                Callbacks.alwaysTrue
            )

            // The encoder is started only once per component.
            val encoderStart: Operation
            // encoderStarted is set when the operation is built, before it runs. A second
            // invocation therefore gets an already completed operation, even if the first start
            // has not finished.
            if (component.encoderStarted) {
                encoderStart = CompletedOperation.INSTANCE
            } else {
                component.encoderStarted = true
                encoderStart = component.withTag(
                    FunctionOperation(StartEncoderAction(component.encoder)),
                    "Start#audioEncoder"
                )
            }

            val bridge = component.sourceToEncoderBridge
            // Buffers are observed on the bridge's scheduler and each is forwarded by
            // BufferForwarder. BridgeCleanup runs when that stream ends.
            val buffers = (bridge.source as AudioRecorderSource).audioBuffers.observeOn(bridge.scheduler)
            val bufferForwarding = MappedStream(buffers, BufferForwarder(bridge), DeliveryMode.IMMEDIATE)
                .withFinally(BridgeCleanup(bridge))
            val inputReady = bridge.encoder.onInputReadyObservable
            // Encoder input-ready signals are shared, and InputReadyHandler handles each one. Both
            // streams are merged into the bridge start.
            val inputReadyForwarding = ForEachOperation(
                SharedStream(WrappedStream(inputReady)),
                InputReadyHandler(bridge)
            )
            val bridgeStart = component.withTag(
                MergeOperation(arrayOf(bufferForwarding, inputReadyForwarding)),
                "Start#sourceToEncoderBridge"
            )

            val muxerBridgeStart = component.withTag(
                component.encoderToMuxerBridge.start(),
                "Start#encoderToMuxerBridge"
            )

            // The list runs in this order: audio source, encoder, source-to-encoder bridge,
            // encoder-to-muxer bridge. The combined operation is wrapped with a CompletionCallback
            // holding the countdown reference.
            val sources: List<Operation> = listOf(audioSourceStart, encoderStart, bridgeStart, muxerBridgeStart)
            Objects.requireNonNull(sources, "sources is null")
            CallbackOperation(CombinedOperation(sources), CompletionCallback(countDown))
                .runOn(scheduler)
                .subscribe(component.completionObserver)
        }
        return Unit
    }
}
