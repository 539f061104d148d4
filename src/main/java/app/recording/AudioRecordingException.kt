package app.recording

import com.belrorix.camerakit.support.media.recording.internal.ProcessingException

/**
 * Error indicating an audio recording failure, wrapping the [ProcessingException] that caused it.
 */
internal class AudioRecordingException(
    message: String,
    throwable: ProcessingException
) : ErrorHolder(throwable, 0)
