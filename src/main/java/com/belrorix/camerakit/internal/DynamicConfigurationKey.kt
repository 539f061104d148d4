/*
 * A configuration key identified by its name and type delegate that always reports read-write
 * access. Equality and hashing use only name and type, so two keys built from the same pair are
 * interchangeable in maps and sets.
 */
package com.belrorix.camerakit.internal

import java.util.EnumSet

internal class DynamicConfigurationKey(
    private val name: String,
    private val type: ConfigKeyDelegate
) : ConfigProperty {

    private val accessModes: EnumSet<*> = AccessModes.READ_WRITE

    override fun getAccessModes(): EnumSet<*> {
        return accessModes
    }

    override fun getType(): ConfigKeyDelegate {
        return type
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DynamicConfigurationKey

        if (name != other.name) return false
        if (type != other.type) return false

        return true
    }

    override fun getName(): String {
        return name
    }

    override fun hashCode(): Int {
        // Hashes the same two fields that equals compares.
        var result = name.hashCode() * 31 + type.hashCode()
        return result
    }
}
