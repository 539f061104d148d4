/*
 * A singleton RacePhase built with 9; no sibling phase object passes 9.
 */
package com.rendaro.wingsforlifeworldrun.configuration

import phase.RacePhase

object FiveHoursAfterRace : RacePhase(9)
