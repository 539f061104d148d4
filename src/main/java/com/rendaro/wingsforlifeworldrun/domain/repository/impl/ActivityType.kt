/*
 * Maps each activity type to an integer code; declaration order differs from code order.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

enum class ActivityType(val typeValue: Int) {
    in_vehicle(0),
    on_bicycle(1),
    on_foot(2),
    still(3),
    tilting(5),
    walking(7),
    running(8),
    unknown(4);

    companion object
}
