package com.belrorix.camerakit.support.media.recording.internal

import app.recording.AudioEncoder
import app.recording.AudioEncoders

/**
 * Returns the calling thread's AudioEncoder from a shared ThreadLocal, casting the stored value.
 */
object CurrentThreadLocalProvider : () -> AudioEncoder {
    override fun invoke(): AudioEncoder = AudioEncoders.threadLocal.get() as AudioEncoder
}
