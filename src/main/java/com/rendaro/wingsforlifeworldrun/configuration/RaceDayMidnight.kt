/*
 * A singleton RacePhase built with 1; no sibling phase object passes 1.
 */
package com.rendaro.wingsforlifeworldrun.configuration

import phase.RacePhase

object RaceDayMidnight : RacePhase(1)
