/*
 * Returns the lazy config's value cast to AudioReporter; a null or other-typed value throws.
 */
package com.belrorix.camerakit.support.media.recording.internal

import app.recording.AudioReporter
import recording.LazyConfig

internal class ValueSupplier(
    private val supplier: LazyConfig
) : Function0<AudioReporter> {
    override fun invoke(): AudioReporter =
        supplier.get() as AudioReporter
}
