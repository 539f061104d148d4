/*
 * A singleton RacePhase built with 8; no sibling phase object passes 8.
 */
package com.rendaro.wingsforlifeworldrun.configuration

import phase.RacePhase

object RaceEnded : RacePhase(8)
