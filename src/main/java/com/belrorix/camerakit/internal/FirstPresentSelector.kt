package com.belrorix.camerakit.internal

import com.google.common.base.Optional

/**
 * Selects the first present response, or an absent one if none of the responses is present.
 */
internal object FirstPresentSelector : Mapper {
    override fun apply(value: Any?): Any {
        val optionalResponses = value as Array<*>
        val first : Optional<*>? = optionalResponses.map {
            // A null or non-Optional entry fails this cast.
            it as Optional<*>
        }.find {
            return@find it.isPresent
        }
        // An empty array yields absent.
        return first ?: Optional.absent<Any>()
    }
}
