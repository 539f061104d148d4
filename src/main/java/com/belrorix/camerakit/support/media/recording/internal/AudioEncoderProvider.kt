/*
 * Supplies an AudioEncoder on each call by casting the LazyProvider's value; a value of another
 * type throws ClassCastException.
 */
package com.belrorix.camerakit.support.media.recording.internal

import app.recording.AudioEncoder
import app.recording.LazyProvider

internal class AudioEncoderProvider(private val provider: LazyProvider) : () -> AudioEncoder {
    override fun invoke(): AudioEncoder = provider.get() as AudioEncoder
}
