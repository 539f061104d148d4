/*
 * Lists five private run-event filter options; declaration order fixes each ordinal.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.connect.modules

private enum class RunEventFilter {
    BarrierFree,
    RefreshmentStation,
    City,
    Nature,
    SeaSide
}
