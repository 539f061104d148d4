/*
 * Flattens an array of lens lists into one list. It returns the lone list itself when there is
 * exactly one, and an empty list when there are none.
 */
package com.belrorix.camerakit.internal

/**
 * Merges the collected lens lists into a single list.
 */
object LensListMerger : Mapper {
    override fun apply(value: Any?): Any {
        val collected = value as Array<*>
        return when {
            collected.isEmpty() -> emptyList<Any?>()
            collected.size == 1 -> collected.first() as List<*>
            else -> {
                // Elements keep their order, list by list.
                val merged = ArrayList<Any?>()
                for (lenses in collected) {
                    lenses as List<*>
                    if (lenses.isNotEmpty()) {
                        merged.addAll(lenses)
                    }
                }
                merged
            }
        }
    }
}
