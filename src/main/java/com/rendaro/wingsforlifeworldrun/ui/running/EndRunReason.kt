/*
 * Lists three ways a run can end: car, user, or termination.
 */
package com.rendaro.wingsforlifeworldrun.ui.running

enum class EndRunReason {
    CaughtByCar,
    UserEnded,
    Terminated,
}
