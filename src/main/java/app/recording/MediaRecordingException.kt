/*
 * Wraps a cause of type ej in ErrorHolder, passing a fixed second argument of 0.
 */
package app.recording

import com.belrorix.camerakit.support.media.recording.internal.ej

class MediaRecordingException(
        message: String,
        cause: ej
) : ErrorHolder(
        cause,
        0
)
