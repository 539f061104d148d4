/*
 * Looks up a Boolean in a map of config values and wraps it with bo5.O. If the key is missing, the
 * result depends on the default policy.
 */
package com.belrorix.camerakit.internal

internal class BooleanConfigLookup(
    private val key: String?,
    private val property: ConfigProperty,
    private val defaultValue: DefaultPolicy
) : Mapper {
    override fun apply(keyValues: Any): Any {
        @Suppress("UNCHECKED_CAST")
        keyValues as Map<String, Any>
        // With a null key, the property's name is used as the map key.
        val key = key ?: property.name
        return when (val it = keyValues[key]) {
            null -> null
            else -> {
                try {
                    // The subject of this when is always Boolean's class, so only the Boolean
                    // branch is taken. A stored value such as the string "true" or the Int 1 fails
                    // that cast, and the failure is rethrown below as IllegalStateException.
                    when (Boolean::class.javaObjectType.kotlin) {
                        Boolean::class -> (it as Boolean)
                        Int::class.javaObjectType.kotlin -> (it as Int)
                        Long::class -> (it as Long)
                        Float::class -> (it as Float)
                        Double::class -> (it as Double)
                        String::class -> (it as String)
                        ByteArray::class -> (it as ByteArray)
                        else ->
                            throw IllegalArgumentException(
                                "Unsupported input type: [${Boolean::class.javaObjectType.kotlin}]"
                            )
                    }
                } catch (e: ClassCastException) {
                    throw IllegalStateException(
                        "Unexpected type for value [${it}] of expected type [${Boolean::class.javaObjectType.kotlin}]", e
                    )
                }
            }
        }.run {
            this as Boolean?
        }.let { value ->
            if (value == null) {
                // NO_VALUE_HERE gives gj.a. FROM_ENUM wraps the Boolean default from
                // property.config().
                when (defaultValue) {
                    NO_VALUE_HERE -> gj.a
                    FROM_ENUM -> bo5.O(property.config().defaultValue as Boolean)
                }
            } else {
                // Only values actually found in the map are logged. Defaults are returned without
                // logging.
                SharedState.lock.log(
                    tag = "CofConfigurationRepository",
                    message = "Found value [$value] for [$property]"
                )
                bo5.O(value)
            }
        }
    }
}
