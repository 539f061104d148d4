/*
 * Describes how a filter renders: an optional zone shape, render order and chain group, all null
 * in the shared DEFAULT instance.
 */
package com.belrorix.camerakit.internal

/**
 * Render info of a filter.
 */
class FilterRenderInfo(
    val zoneShape: FloatArray? = null,

    val renderOrder: Int? = null,

    val chainGroup: Int? = null
) {
    companion object {
        @JvmField
        val DEFAULT = FilterRenderInfo()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as FilterRenderInfo

        // contentEquals on nullable arrays treats two nulls as equal.
        if (!zoneShape.contentEquals(other.zoneShape)) return false
        if (renderOrder != other.renderOrder) return false
        if (chainGroup != other.chainGroup) return false

        return true
    }

    override fun hashCode(): Int {
        var result = 0
        // zoneShape is left out of the hash and nulls count as 0, so renderOrder 2 and chainGroup
        // 3 give 2*31+3 = 65.
        result = (0 + (renderOrder ?: 0))
        result = 31 * result + (chainGroup ?: 0)
        return result
    }

    override fun toString(): String {
        return "RenderInfo(zoneShape=${zoneShape.contentToString()}, renderOrder=$renderOrder, chainGroup=$chainGroup)"
    }
}
