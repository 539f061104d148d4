/*
 * Creates a new AudioRecord on each call, recording from the camcorder audio source with the
 * sample rate, channel configuration, format and buffer size given at construction.
 */
package com.belrorix.camerakit.support.media.recording.internal

import android.media.AudioRecord
import android.media.MediaRecorder

internal class AudioRecordFactory(
    private val sampleRate: Int,
    private val channelConfig: Int,
    private val audioFormat: Int,
    private val bufferSize: Int
) : () -> AudioRecord? {

    private val audioSource = MediaRecorder.AudioSource.CAMCORDER

    override fun invoke(): AudioRecord =
        AudioRecord(
            audioSource,
            sampleRate,
            channelConfig,
            audioFormat,
            bufferSize
        )
}
