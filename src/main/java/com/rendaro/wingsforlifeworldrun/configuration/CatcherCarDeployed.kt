/*
 * A singleton RacePhase built with 7; no sibling phase object passes 7.
 */
package com.rendaro.wingsforlifeworldrun.configuration

import phase.RacePhase

object CatcherCarDeployed : RacePhase(7)
