/*
 * Builds an end-of-stream log line prefixed with the encoder's tag in square brackets, read when
 * invoked.
 */
package com.belrorix.camerakit.support.media.recording.internal

import app.recording.BaseEncoder

internal class OnEndOfStreamMessage(

    private val source: BaseEncoder

) : () -> String {
    override fun invoke() = "[${source.tag()}] onEndOfStream"
}
