package com.dorrilix.analytics.domain

/**
 * How much the analytics library logs, from nothing to full HTTP bodies. Loggers compare levels by
 * declaration order, so each level includes the ones before it.
 */
enum class LogLevel {
    NONE,
    ERROR,
    BASIC,
    PAYLOAD,
    HTTP,
}
