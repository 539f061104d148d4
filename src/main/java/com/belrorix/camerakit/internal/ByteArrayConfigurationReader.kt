/*
 * Reads one byte-array setting from a key-value map and returns it as an OptionalValue. The lookup
 * uses the explicit key or, when key is null, the property's name. A stored value is cast to
 * ByteArray. A missing value is settled by the default policy: either an empty result or the
 * property's own default entry.
 */
package com.belrorix.camerakit.internal

import kotlin.reflect.KClass

class ByteArrayConfigurationReader(
    @JvmField val key: String?,
    @JvmField val property: ConfigProperty<ByteArray>,
    @JvmField val defaultValue: DefaultPolicy<ByteArray>,
) : Mapper<Map<String, Any?>, OptionalValue<ByteArray>> {

    override fun map(keyValues: Map<String, Any?>): OptionalValue<ByteArray> {
        // A key that maps to null is treated the same as a missing key.
        val rawValue = keyValues[key ?: property.name]
        val value = (
            if (rawValue != null) {
                try {
                    val expectedType: KClass<*> = ByteArray::class
                    // expectedType is fixed to ByteArray::class, so the ByteArray branch is the
                    // only one that runs.
                    when (expectedType) {
                        Boolean::class -> rawValue as Boolean
                        Int::class -> rawValue as Int
                        Long::class -> rawValue as Long
                        Float::class -> rawValue as Float
                        Double::class -> rawValue as Double
                        String::class -> rawValue as String
                        ByteArray::class -> rawValue as ByteArray
                        else -> throw IllegalArgumentException("Unsupported input type: [${ByteArray::class}]")
                    }
                } catch (e: ClassCastException) {
                    // A stored value of another type, such as a String, fails the cast. The error
                    // then reports both the value and the expected type.
                    throw IllegalStateException(
                        "Unexpected type for value [$rawValue] of expected type [${ByteArray::class}]",
                        e
                    )
                }
            } else {
                null
            }
            ) as ByteArray?
        return if (value == null) {
            when (defaultValue) {
                DeferredKeyMarker -> {
                    EmptyResult
                }
                DefaultEmpty -> {
                    OptionalValue.of(property.defaultEntry().value as ByteArray)
                }
            }
        } else {
            SharedState.debug("CofConfigurationRepository", "Found value [$value] for [$property]")
            OptionalValue.of(value)
        }
    }
}
