/*
 * Boolean settings, each pairing a default value with a preferences key string. SaveLog and
 * PublishedWaypointDrawing default to false, while LocationFiltering and LiveActivity default to
 * true.
 */
package com.rendaro.wingsforlifeworldrun.domain.model

enum class BooleanSettingType(val defaultValue: Boolean, val preferencesKey: String) {
    SaveLog(
        defaultValue = false,
        preferencesKey = "save_log_enabled"
    ),
    LocationFiltering(
        defaultValue = true,
        preferencesKey = "location_filtering_enabled"
    ),
    PublishedWaypointDrawing(
        defaultValue = false,
        preferencesKey = "published_waypoint_drawing"
    ),
    LiveActivity(
        defaultValue = true,
        preferencesKey = "debug_live_activity"
    )
}
