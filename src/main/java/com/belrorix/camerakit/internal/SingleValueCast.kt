/*
 * Holds one injectable value under a declared class and returns it only when asked for exactly
 * that class.
 */
package com.belrorix.camerakit.internal

import kotlin.reflect.KClass

internal data class SingleValueCast(@JvmField val value: Injectable, @JvmField val kclass: KClass<*>) : ValueLookup {
    override fun <T : Any> cast(castToKClass: KClass<T>): T? {
        // A request for a superclass or subclass of kclass returns null, even if value would fit
        // that class.
        return if (kclass == castToKClass) {
            if (!castToKClass.isInstance(value)) {
                throw ClassCastException("Value cannot be cast to ${castToKClass.qualifiedName}")
            }
            @Suppress("UNCHECKED_CAST") (value as T)
        } else {
            null
        }
    }

    override fun toString(): String = "Single(value=$value, kclass=$kclass)"
}
