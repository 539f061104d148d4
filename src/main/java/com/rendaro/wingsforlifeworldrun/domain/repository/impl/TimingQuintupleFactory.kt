/*
 * Groups the nullable race date, registration year, auth token and two flags into one Quintuple in
 * argument order; a null race date passes through here but makes LocationsConfigBuilder throw.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import com.rendaro.wingsforlifeworldrun.model.common.Quintuple
import java.time.ZonedDateTime

internal object TimingQuintupleFactory: (
    ZonedDateTime?,
    Int,
    String,
    Boolean,
    Boolean
) -> Quintuple<
        ZonedDateTime?,
        Int,
        String,
        Boolean,
        Boolean
    > {
    override fun invoke(
        raceDate: ZonedDateTime?,
        registrationYear: Int,
        authToken: String,
        gpsEnabled: Boolean,
        notificationEnabled: Boolean
    ) = Quintuple(raceDate, registrationYear, authToken, gpsEnabled, notificationEnabled)
}
