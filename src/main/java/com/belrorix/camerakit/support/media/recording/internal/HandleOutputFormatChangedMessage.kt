/*
 * Builds message text from the MediaFormat's string form at invocation, not at construction.
 */
package com.belrorix.camerakit.support.media.recording.internal

import android.media.MediaFormat

class HandleOutputFormatChangedMessage(val mediaFormat: MediaFormat) : () -> Any {
    override fun invoke(): Any = "handleOutputFormatChanged: $mediaFormat"
}
