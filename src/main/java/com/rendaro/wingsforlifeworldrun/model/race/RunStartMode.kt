/*
 * Lists the states of a run, from not started through in progress to ended by the car or by the
 * user.
 */
package com.rendaro.wingsforlifeworldrun.model.race

enum class RunStartMode {
    NotStarted,
    InProgress,
    CarEnded,
    UserEnded;

    companion object
}
