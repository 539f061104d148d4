/*
 * A singleton RacePhase built with 4; no sibling phase object passes 4.
 */
package com.rendaro.wingsforlifeworldrun.configuration

import phase.RacePhase

object OneMinBeforeRace : RacePhase(4)
