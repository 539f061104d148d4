/*
 * Builds a diagnostic line about silent-frame compensation from the durations, sizes and counters
 * it was given.
 */
package com.belrorix.camerakit.support.media.recording.internal

import app.recording.AudioRecorderSource
import kotlin.jvm.internal.Ref

internal class CompensateFrameMessage(

    private val totalDurationMs: Long,
    private val totalBufferSize: Int,
    private val bytesRead: Int,
    private val state: AudioRecorderSource,
    private val paddingSize: Ref.IntRef

) : () -> String {

    override fun invoke() = "Compensate audio frame, " +
        "totalAudioDurationMs: $totalDurationMs, " +
        "totalAudioBufferSize: $totalBufferSize, " +
        "bytesRead: $bytesRead, " +
        "totalBytesSent: ${state.samplesWritten}, " +
        "paddingBufferSize: ${paddingSize.element}, " +
        "compensateCount: ${paddingSize.element / 2048}"

}
