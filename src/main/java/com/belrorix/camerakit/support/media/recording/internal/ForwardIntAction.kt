/*
 * Asks the encoder for a codec on each call and passes it the stored integer through process.
 */
package com.belrorix.camerakit.support.media.recording.internal

import app.recording.BaseEncoder

internal class ForwardIntAction(

    private val source: BaseEncoder,
    private val value: Int

) : () -> Unit {

    override fun invoke() {
        source.createCodec().process(value)
    }

}
