/*
 * A singleton RacePhase built with 6; no sibling phase object passes 6.
 */
package com.rendaro.wingsforlifeworldrun.configuration

import phase.RacePhase

object RaceStarted : RacePhase(6)
