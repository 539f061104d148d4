package com.rendaro.wingsforlifeworldrun.domain.model

/**
 * Declared as an object, so every reference shares a single instance.
 */
object ThirtySecBeforeRace : RaceAlert(15)
