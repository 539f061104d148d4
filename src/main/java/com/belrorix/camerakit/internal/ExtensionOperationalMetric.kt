/*
 * Holds a prefixed metric payload whose time is computed once, on first request, by
 * TimestampInitializer. Equality and hashing use the prefix and the array contents but not the
 * time.
 */
package com.belrorix.camerakit.internal

internal class ExtensionOperationalMetric(
    val prefix: String,
    val data: ByteArray
) : TimeProvider {

    /**
     * PUBLICATION mode lets concurrent first calls each run the initializer, but only one result
     * is kept for all readers.
     */
    private val timestampCache: Long by lazy(LazyThreadSafetyMode.PUBLICATION, TimestampInitializer(this))

    override fun getTimeMillis(): Long = timestampCache

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ExtensionOperationalMetric

        if (prefix != other.prefix) return false
        if (!data.contentEquals(other.data)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = prefix.hashCode()
        result = (31 * result) + data.contentHashCode()
        return result
    }

    override fun toString(): String {
        return "ExtensionOperationalMetric(prefix=$prefix, data=${data.contentToString()})"
    }
}
