/*
 * Builds a metric key from a base plus a flat list of alternating dimension names and values.
 * Equality and hashing cover both, in list order.
 */
package app.recording

import com.belrorix.camerakit.support.media.recording.internal.sg
import java.util.Objects

class MetricBuilder(
    val metricBase: MetricBase,
    val dimensions: ArrayList<String?>
) {

    fun addDimension(dimensionName: String?, shortValue: String) {
        // The check runs before a pair is added, so a list of size 12 passes and grows to 14, and
        // the next call throws sg.
        if (this.dimensions.size > 12) {
            throw sg()
        } else {
            this.dimensions.add(dimensionName)
            this.dimensions.add(shortValue)
        }
    }

    override fun equals(other: Any?): Boolean {
        return other is MetricBuilder && metricBase == other.metricBase && dimensions == other.dimensions
    }

    override fun hashCode(): Int {
        return Objects.hash(metricBase, dimensions)
    }

    override fun toString(): String {
        return "$metricBase with $dimensions"
    }
}
