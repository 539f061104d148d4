/*
 * Analytics custom dimensions, each pairing a property key with a default value. Every default is
 * a plain string, so flags such as logged_in_status are held as text.
 */
package com.rendaro.wingsforlifeworldrun.model.analytics

enum class CustomDimension(val property: String, val defaultValue: String) {
    BRAND("brand", "international-sites"),
    LOCALE("locale", "int"),
    PROPERTY_NAME("property_name", "wings-for-life-world-run-app"),
    SITE_TYPE("site_type", "app"),
    ENVIRONMENT("environment", "on-site"),
    USER_TYPE("user_type", "unspecified"),
    DEVICE_PLATFORM("device_platform", "androidphone"),
    LABEL("label", ""),
    /**
     * This default equals CategoryType.INTERACTION.value, so the two should change together.
     */
    CATEGORY("category", "Interaction"),
    LANGUAGE("language", "en"),
    LOGGED_IN_STATUS("logged_in_status", "false"),
    REGISTER_TYPE("registration_type", "unspecified"),
    REGISTER_HISTORY("registration_history", "unspecified"),
    CONTENT_NAME("content_name", "unspecified"),
    ACTION("action", "unspecified")
}
