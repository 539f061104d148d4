/*
 * A singleton RacePhase built with 0, the lowest value among these phases.
 */
package com.rendaro.wingsforlifeworldrun.configuration

import phase.RacePhase

object CountdownPeriod : RacePhase(0)
