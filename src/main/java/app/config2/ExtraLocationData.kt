/*
 * Pairs device and provider timestamps with an optional location type and acceleration.
 */
package app.config2

import com.rendaro.wingsforlifeworldrun.domain.model.LocationType

data class ExtraLocationData(val deviceTime: Long,
                             val locationProviderTime: Long,
                             val locationType: LocationType?,
                             val acceleration: Double?)
