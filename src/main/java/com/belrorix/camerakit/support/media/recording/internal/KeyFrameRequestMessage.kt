/*
 * Builds, when invoked, a key frame request message prefixed with the encoder's name in brackets.
 */
package com.belrorix.camerakit.support.media.recording.internal

import app.recording.BaseEncoder

class KeyFrameRequestMessage(private val session: BaseEncoder) : () -> String {
  override fun invoke() = "[${session.getName()}] request key frame!"
}
