/*
 * Event category names, sent as the value of the category property.
 */
package com.rendaro.wingsforlifeworldrun.analytics

enum class CategoryType(val value: String) {

    INTERACTION("Interaction"),
    SOCIAL("Social"),
    PERFORMANCE("Performance"),

}
