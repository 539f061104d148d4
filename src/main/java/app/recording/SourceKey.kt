/*
 * Identifies a recording source by its type, index and optional label, with value equality.
 */
package app.recording

import com.belrorix.camerakit.support.media.recording.internal.tb

class SourceKey(
    type: tb,
    index: Int,
    label: String?,
) {
    val type: tb
    val index: Int
    val label: String?

    init {
        this.type = type
        this.index = index
        this.label = label
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + index
        // A null label hashes as 0, and two null labels compare equal in equals.
        result = 31 * result + (label?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SourceKey) return false

        // The type is compared by reference, not with equals.
        if (type !== other.type) return false
        if (index != other.index) return false
        if (label != other.label) return false
        return true
    }

    override fun toString(): String {
        // For index 2 and a null label this prints "[<type>][2][null]".
        return "[" + type + "][" + index + "][" + label + "]"
    }
}
