/*
 * Defers a flush of the given asynchronous audio encoder until this function is invoked.
 */
package com.belrorix.camerakit.support.media.recording.internal

import app.recording.AsyncAudioEncoder

class FlushAction(private val target: AsyncAudioEncoder) : () -> Unit {
  override fun invoke() {
    target.flush()
  }
}
