/*
 * Finishes an audio source after reading ends. It logs the stop, stops the recorder and records a
 * boot-time stop timestamp when one is available. It then reports STOPPED and completes the buffer
 * stream. StartRecordingAction2 runs it after the read sequence.
 */
package com.belrorix.camerakit.support.media.recording.internal

import android.media.AudioRecord
import android.media.AudioTimestamp
import app.recording.AudioRecorderSource
import java.util.concurrent.TimeUnit

class AudioTimestampUpdate(val source: AudioRecorderSource) : () -> Any {
    override fun invoke(): Any {
        source.logger.debug(AudioStoppedMessage(source))

        if (source.samplesWritten == 0L) {
            source.durationToSamples(0)
        }

        source.audioRecorder.stop2()
        val audioTimestamp = AudioTimestamp()
        val timestampResult = source.audioRecorder.getAudioRecord()
            .getTimestamp(audioTimestamp, AudioTimestamp.TIMEBASE_BOOTTIME)
        val timestampRecorder = source.timestampRecorder
        // Stop info is filled only on SUCCESS, but STOPPED is reported either way. toMillis
        // truncates, so a nanoTime of 2_500_999_999 gives 2500.
        if (timestampResult == AudioRecord.SUCCESS) {
            timestampRecorder.stopInfo.timestampMillis = TimeUnit.NANOSECONDS.toMillis(audioTimestamp.nanoTime)
            val audioConfig = source.audioConfig
            timestampRecorder.stopInfo.presentationTime =
                timestampRecorder.presentationTimeOf(audioTimestamp, audioConfig)
        }
        timestampRecorder.report(AudioSourceState.STOPPED, timestampRecorder.snapshot())
        source.audioBuffers.complete()
        return Unit
    }
}
