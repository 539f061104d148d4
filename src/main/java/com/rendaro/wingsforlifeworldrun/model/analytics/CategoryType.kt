/*
 * Fixed set of analytics categories, each holding its label string in value.
 */
package com.rendaro.wingsforlifeworldrun.model.analytics

enum class CategoryType(val value: String) {
    INTERACTION("Interaction"),
    SOCIAL("Social"),
    PERFORMANCE("Performance");
}
