/*
 * Holds the six optional app URL entries of the config's urls object, any of which may be null,
 * with a Moshi adapter requested.
 */
package com.rendaro.wingsforlifeworldrun.model.config

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GlobalConfigUrlWrapper(
  val weatherWidget: AppUrlWrapper?,
  val registrationIndividualAppRun: AppUrlWrapper?,
  val locations: AppUrlWrapper?,
  val locationIndividualAppRun: AppUrlWrapper?,
  val helpAppSetup: AppUrlWrapper?,
  val locationsFlagship: AppUrlWrapper?,
)
