/*
 * A singleton RacePhase built with 5; no sibling phase object passes 5.
 */
package com.rendaro.wingsforlifeworldrun.configuration

import phase.RacePhase

object ThirtySecBeforeRace : RacePhase(5)
