/*
 * Chooses which route lines are drawn, and Both turns on calibrated and raw.
 */
package com.rendaro.wingsforlifeworldrun.domain.model

/** Possible route drawing modes.  */
enum class RouteDrawing {
    Calibrated, Raw, Both;

    fun shouldDrawCalibratedRoute(): Boolean =
        this == Calibrated || this == Both

    fun shouldDrawRawRoute(): Boolean =
        this == Raw || this == Both
}
