/*
 * Pairs a lens id with serialized metric bytes and compares the bytes by content. Two instances
 * holding separate arrays with equal bytes, such as [1, 2], are therefore equal and hash alike.
 */
package com.belrorix.camerakit.internal

internal data class FilterStatistic2(@JvmField val lensId: ValidLensId, @JvmField val serializedMetrics: ByteArray) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as FilterStatistic2

        if (lensId != other.lensId) return false
        if (!serializedMetrics.contentEquals(other.serializedMetrics)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = lensId.value.hashCode()
        result = 31 * result + serializedMetrics.contentHashCode()
        return result
    }

    /**
     * Prints the byte values, e.g. [1, 2], rather than the array's identity.
     */
    override fun toString(): String =
        "FilterStatistic(lensId=$lensId, serializedMetrics=${serializedMetrics.contentToString()})"
}
