/*
 * Always returns false; the held session is never read.
 */
package com.belrorix.camerakit.support.media.recording.internal

import app.recording.RecorderSession

class FalseSupplier(val session: RecorderSession) : () -> Boolean {
    override fun invoke(): Boolean = false
}
