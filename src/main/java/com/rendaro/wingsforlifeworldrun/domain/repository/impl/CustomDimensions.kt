package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import com.rendaro.wingsforlifeworldrun.model.analytics.CustomDimension

/**
 * Collects analytics custom dimensions by key
 */
internal class CustomDimensions {
    /**
     * Insertion order is kept. Adding or putting an existing key overwrites its value but keeps
     * its original position.
     */
    val dimensions = LinkedHashMap<String, String>()
    
    /**
     * Add a dimension with its default value
     */
    fun add(customDimension: CustomDimension) {
        dimensions[customDimension.property] = customDimension.defaultValue
    }
    
    /**
     * Set a dimension value
     */
    fun put(key: String, value: String) {
        dimensions[key] = value
    }
}
