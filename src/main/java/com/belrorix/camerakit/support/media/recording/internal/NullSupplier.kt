/*
 * Always returns null; the held session is never read.
 */
package com.belrorix.camerakit.support.media.recording.internal

import app.recording.RecorderSession

class NullSupplier(val session: RecorderSession) : () -> Any? {
    override fun invoke(): Any? = null
}
