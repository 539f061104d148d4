/*
 * Reads an Int entry from a map-shaped input, using the explicit key or else the property's name.
 * A present value is logged and passed to bo5.O; a missing or null one goes to the fallback
 * policy, which picks either the empty source or the property's own default.
 */
package com.belrorix.camerakit.internal

internal class IntegerConfigLookup(
    private val key: String?,
    private val property: ConfigProperty,
    private val fallbackType: DefaultPolicy
) : Mapper {

    override fun apply(t: Any): Any {
        val rawValue = (t as Map<String, Any>)[key ?: property.name]
        val value = try {
            // A key that is absent yields null here, while a non-Int value fails this cast and is
            // rethrown as IllegalStateException quoting the value.
            rawValue as Int?
        } catch (e: ClassCastException) {
            throw IllegalStateException(
                "Unexpected type for value [$rawValue] of expected type [${Int::class}]",
                e
            )
        }
        val maybeValue =
            if (value != null) {
                bo5.O(value.also {
                    SharedState.lock.log(
                        "CofConfigurationRepository",
                        "Found value [$it] for [$property]"
                    )
                })
            }
            else when (fallbackType) {
                EmptyDefault -> EmptySource.INSTANCE
                DeferredKeyMarker -> bo5.O(property.defaultValue().value as Int)
            }
        return maybeValue
    }
}
