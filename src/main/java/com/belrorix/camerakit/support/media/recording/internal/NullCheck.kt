package com.belrorix.camerakit.support.media.recording.internal

import recording.LazyConfig

/**
 * Returns null when the supplier or its value is null, and throws otherwise.
 */
internal class NullCheck(private val supplier: LazyConfig?) : Function0<Any?> {
    override fun invoke(): Any? {
        // A supplied value can never have the expected type, so only null passes
        if (supplier != null && supplier.get() != null) {
            throw ClassCastException()
        }
        return null
    }
}
