/*
 * A singleton RacePhase built with 2; no sibling phase object passes 2.
 */
package com.rendaro.wingsforlifeworldrun.configuration

import phase.RacePhase

object OneHourBeforeRace : RacePhase(2)
