/*
 * A named, timestamped histogram value that is an OperationalMetric. It compares, hashes and
 * prints the inherited dimensions along with its own name, timestamp and value, and toString
 * spreads these over several tab-indented lines.
 */
package com.belrorix.camerakit.internal

internal class HistogramMetric(
    override val name: String,
    override val timestamp: Long,
    val value: Long
): OperationalMetric() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as HistogramMetric

        if (name != other.name) return false
        if (timestamp != other.timestamp) return false
        if (value != other.value) return false
        if (dimensions != other.dimensions) return false

        return true
    }

    /**
     * Accumulates name, timestamp, value and dimensions with a factor of 31 between each, matching
     * the fields that equals checks.
     */
    override fun hashCode(): Int {
        var result = name.hashCode()
        result *= 31
        result += timestamp.hashCode()
        result *= 31
        result += value.hashCode()
        result = (31 * result) + dimensions.hashCode()
        return result
    }

    override fun toString(): String = buildString {
        append("Histogram(\n")
        append("\tname='$name', \n")
        append("\ttimestamp=$timestamp, \n")
        append("\tvalue=$value, " + "\n")
        append("\tdimensions=${dimensions}\n")
        append(")")
    }
}
