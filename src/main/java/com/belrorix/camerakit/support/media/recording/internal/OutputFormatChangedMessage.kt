/*
 * Builds a log line embedding the new MediaFormat's string form, taken when invoked.
 */
package com.belrorix.camerakit.support.media.recording.internal

import android.media.MediaFormat

internal class OutputFormatChangedMessage(

    private val format: MediaFormat

) : () -> String {
    override fun invoke() = "onOutputFormatChanged: $format"
}
