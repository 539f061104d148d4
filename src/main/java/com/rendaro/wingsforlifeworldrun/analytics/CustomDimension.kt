/*
 * Pairs each analytics property key with a fallback value. trackEvent uses property as the key,
 * and it uses LABEL's empty default when an event has no label. The default for CATEGORY reuses
 * the INTERACTION category text.
 */
package com.rendaro.wingsforlifeworldrun.analytics

enum class CustomDimension(val property: String, val defaultValue: String) {
    BRAND("brand", "international-sites"),
    LOCALE("locale", "int"),
    PROPERTY_NAME("property_name", "wings-for-life-world-run-app"),
    SITE_TYPE("site_type", "app"),
    ENVIRONMENT("environment", "on-site"),
    USER_TYPE("user_type", "unspecified"),
    DEVICE_PLATFORM("device_platform", "androidphone"),
    LABEL("label", ""),
    CATEGORY("category", CategoryType.INTERACTION.value),
    LANGUAGE("language", "en"),
    LOGGED_IN_STATUS("logged_in_status", "false"),
    REGISTER_TYPE("registration_type", "unspecified"),
    REGISTER_HISTORY("registration_history", "unspecified"),
    CONTENT_NAME("content_name", "unspecified"),

}
