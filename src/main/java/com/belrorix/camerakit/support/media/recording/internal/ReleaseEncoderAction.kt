/*
 * On invoke, takes the encoder's codec through createCodec and releases that codec.
 */
package com.belrorix.camerakit.support.media.recording.internal

import app.recording.BaseEncoder

class ReleaseEncoderAction(private val session: BaseEncoder) : () -> Unit {
  override fun invoke() {
    session.createCodec().release()
  }
}
