/*
 * Closed set of custom audio trigger identifiers, written in lower camel case.
 */
package com.rendaro.wingsforlifeworldrun.audio

enum class CustomAudioTriggers {
    appOpened,
    catcherCarApproaching,
    goalReached,
    caught,
    finished,
    fanCheering,
    distanceToCatcherCar,
    trainingReady,
    startButtonPressed,
    catcherCarStart
}
