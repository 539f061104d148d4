/*
 * Three fixed shutdown reasons: CLOSED, FINISHED or OTHER.
 */
package com.rendaro.wingsforlifeworldrun.model.audio

enum class ShutdownReason {
    CLOSED, FINISHED, OTHER
}
