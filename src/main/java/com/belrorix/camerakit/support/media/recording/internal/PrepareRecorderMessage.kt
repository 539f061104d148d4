/*
 * Builds a log line showing the recorder config's string form, taken only when invoked.
 */
package com.belrorix.camerakit.support.media.recording.internal

import app.recording.RecorderConfig

internal class PrepareRecorderMessage(

    private val config: RecorderConfig

) : () -> String {
    override fun invoke() = "Prepare recorder with the config: $config"
}
