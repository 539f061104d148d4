/*
 * A singleton RacePhase built with 10, the highest value among these phases.
 */
package com.rendaro.wingsforlifeworldrun.configuration

import phase.RacePhase

object MidnightAfterRaceDay : RacePhase(10)
