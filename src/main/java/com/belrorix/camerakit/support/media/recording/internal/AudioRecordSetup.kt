/*
 * Stores the audio configuration on the session, sizes a 44100 Hz mono 16-bit PCM record buffer,
 * builds the recording wrapper and writes the chosen buffer size into the timeline's audio state.
 * It raises SetupException tagged AUDIO_RECORDER when the wrapper cannot be built or reports state
 * 0.
 */
package com.belrorix.camerakit.support.media.recording.internal

import android.media.AudioFormat
import android.media.AudioRecord
import kotlin.math.max
import app.recording.AudioRecordWrapper
import app.recording.AudioRecorderConfiguration
import app.recording.AudioRecorderSource

class AudioRecordSetup(
  private val session: AudioRecorderSource,
  private val audioConfig: AudioRecorderConfiguration
) : () -> Unit {
  override fun invoke() {
    AudioConfigValidator(audioConfig)
    session.audioConfig = audioConfig
    // Uses the same rate, channel and encoding as the wrapper below, so this minimum applies to
    // that recorder.
    val minBufferSize = AudioRecord.getMinBufferSize(
      44100,
      AudioFormat.CHANNEL_IN_MONO,
      AudioFormat.ENCODING_PCM_16BIT
    )
    val preferredBufferSize =
      session.durationToSamples(100L)
    BufferSizeValidator(minBufferSize, preferredBufferSize)
    // Takes the larger value, so a minimum of 3584 against a preferred 4410 gives 4410.
    val bufferSize = max(minBufferSize, preferredBufferSize)
    session.recordingConfig = try {
      AudioRecordWrapper(
        44100,
        AudioFormat.CHANNEL_IN_MONO,
        AudioFormat.ENCODING_PCM_16BIT,
        bufferSize
      )
    } catch (exception: Exception) {
      // Keeps the original failure as the cause while giving callers a single exception type.
      throw SetupException(
        "Failed to create AudioRecorder",
        exception,
        RecorderState.AUDIO_RECORDER
      )
    }
    session.timeline.audioState.bufferSize = bufferSize
    // A state of 0 means the recorder could not be initialized
    if (session.recordingConfig.state2() == 0) {
      throw SetupException(
        "AudioRecorder uninitialized, config: $audioConfig",
        null,
        RecorderState.AUDIO_RECORDER
      )
    }
  }
}
