package com.dorrilix.analytics

interface InternalAnalytics {
    /**
     * Defines the types of analytics events that can be tracked.
     *
     * Each enum entry automatically has a `value` property, which is the
     * lowercase version of the enum constant name.
     *
     * Example:
     *  - [EventType.TRACK] → `value = "track"`
     *  - [EventType.SCREEN] → `value = "screen"`
     *  - [EventType.IDENTIFY] → `value = "identify"`
     */
    enum class EventType {
        /**
         * Renaming a constant changes the type string sent in every payload, because value comes
         * straight from the name.
         */
        IDENTIFY,

        SCREEN,

        TRACK;

        /**
         * The string value derived from the enum name in lowercase.
         */
        val value: String = name.lowercase()
    }
}
