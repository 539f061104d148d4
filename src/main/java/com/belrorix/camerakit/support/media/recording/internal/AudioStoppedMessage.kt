/*
 * Builds the stop log text only when invoked, reading the source's samplesWritten at that moment.
 */
package com.belrorix.camerakit.support.media.recording.internal

import app.recording.AudioRecorderSource

class AudioStoppedMessage(val source: AudioRecorderSource) : () -> Any {
    override fun invoke(): Any = "Audio recording is stopped, totalBytesSent: ${source.samplesWritten}"
}
