/*
 * Adds every throwable passed in to the owner session's errors collection and always returns true.
 */
package com.belrorix.camerakit.support.media.recording.internal

import app.recording.RecorderSession

class ThrowableCollector(private val owner: RecorderSession) : (Throwable) -> Boolean {
  override fun invoke(throwable: Throwable): Boolean {
    owner.errors.add(throwable)
    return true
  }
}
