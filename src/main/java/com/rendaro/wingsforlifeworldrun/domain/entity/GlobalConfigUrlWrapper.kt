/*
 * Holds five optional AppUrlWrapper links. The annotation makes Moshi use the matching generated
 * GlobalConfigUrlWrapperJsonAdapter class.
 */
package com.rendaro.wingsforlifeworldrun.domain.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GlobalConfigUrlWrapper(
    val weatherWidget: AppUrlWrapper?,
    val registrationIndividualAppRun: AppUrlWrapper?,
    val locations: AppUrlWrapper?,
    val locationIndividualAppRun: AppUrlWrapper?,
    val helpAppSetup: AppUrlWrapper?
)
