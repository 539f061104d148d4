/*
 * Five fixed constants naming the ways run events can be filtered.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

enum class RunEventFilter {
    BarrierFree, RefreshmentStation, City, Nature, SeaSide
}
