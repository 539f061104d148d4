/*
 * Defers closing the given looper thread through LooperThread.close until this function is
 * invoked.
 */
package com.belrorix.camerakit.support.media.recording.internal

import app.recording.LooperThread

class CloseAction(private val processor: LooperThread) : () -> Unit {
  override fun invoke() {
    LooperThread.close(processor)
  }
}
