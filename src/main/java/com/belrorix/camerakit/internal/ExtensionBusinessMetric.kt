/*
 * Holds a metric payload with the timestamp it reports as its time. Equality, hashing and toString
 * use the byte array's contents, so separate arrays holding the same bytes compare equal.
 */
package com.belrorix.camerakit.internal

internal class ExtensionBusinessMetric(
    private val timestamp: Long,
    val data: ByteArray
) : TimeProvider {

    override fun getTimeMillis(): Long = timestamp

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ExtensionBusinessMetric

        if (timestamp != other.timestamp) return false
        if (!data.contentEquals(other.data)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = timestamp.hashCode()
        // The content hash keeps hashCode consistent with contentEquals above.
        result = (31 * result) + data.contentHashCode()
        return result
    }

    override fun toString(): String {
        return "ExtensionBusinessMetric(timestamp=$timestamp, data=${data.contentToString()})"
    }
}
