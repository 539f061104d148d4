/*
 * Key built from a feature and a breadcrumb path. Two keys are equal when their features are equal
 * and their breadcrumbs match in order, while the hash uses the dotted string form.
 */
package app.recording

import com.belrorix.camerakit.support.media.recording.internal.a2_2

internal class BreadcrumbKey(
        private val feature: a2_2,
        private val breadcrumbs: List<String>,
        labels: Set<*>
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BreadcrumbKey) return false
        if (this.feature != other.feature) return false
        // Sizes are checked first, so a shorter path such as [a] never equals [a, b].
        if (this.breadcrumbs.size != other.breadcrumbs.size) return false
        for (i in this.breadcrumbs.indices) {
            if (this.breadcrumbs[i] == other.breadcrumbs[i]) continue
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        return toString().hashCode()
    }

    override fun toString(): String {
        return "${feature.a}.${breadcrumbs.joinToString(".")}"
    }
}
