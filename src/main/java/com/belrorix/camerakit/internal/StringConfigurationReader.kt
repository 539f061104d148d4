/*
 * Reads one string setting from a key-value map and returns it as an OptionalValue. The lookup
 * uses the explicit key or, when key is null, the property's name. When nothing is stored, the
 * default policy decides the result.
 */
package com.belrorix.camerakit.internal

import kotlin.reflect.KClass

class StringConfigurationReader(
    @JvmField val key: String?,
    @JvmField val property: ConfigProperty<String>,
    @JvmField val defaultValue: DefaultPolicy<String>
) : Mapper<Map<String, Any?>, OptionalValue<String>> {

    override fun map(keyValues: Map<String, Any?>): OptionalValue<String> {
        // For example, with key null and property name "mode", the lookup is keyValues["mode"]. A
        // null entry counts as absent.
        val rawValue = keyValues[key ?: property.name]
        val value = (
            if (rawValue != null) {
                try {
                    val expectedType: KClass<*> = String::class
                    // expectedType is always String::class, so a stored Int or ByteArray fails the
                    // String cast and surfaces as IllegalStateException.
                    when (expectedType) {
                        Boolean::class -> rawValue as Boolean
                        Int::class -> rawValue as Int
                        Long::class -> rawValue as Long
                        Float::class -> rawValue as Float
                        Double::class -> rawValue as Double
                        String::class -> rawValue as String
                        ByteArray::class -> rawValue as ByteArray
                        else -> throw IllegalArgumentException("Unsupported input type: [${String::class}]")
                    }
                } catch (e: ClassCastException) {
                    throw IllegalStateException(
                        "Unexpected type for value [$rawValue] of expected type [${String::class}]",
                        e
                    )
                }
            } else {
                null
            }
            ) as String?
        return if (value == null) {
            // DeferredKeyMarker yields EmptyResult, while DefaultEmpty substitutes the value of
            // the property's default entry.
            when (defaultValue) {
                DeferredKeyMarker -> {
                    EmptyResult
                }
                DefaultEmpty -> {
                    OptionalValue.of(property.defaultEntry().value as String)
                }
            }
        } else {
            SharedState
                .debug("CofConfigurationRepository", "Found value [$value] for [$property]")
            OptionalValue.of(value)
        }
    }
}
