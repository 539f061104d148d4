/*
 * A singleton RacePhase built with 3; no sibling phase object passes 3.
 */
package com.rendaro.wingsforlifeworldrun.configuration

import phase.RacePhase

object WarmUpPeriod : RacePhase(3)
