/*
 * Combines four five-value tuples into one LocationsConfig. Each tuple is unpacked by position
 * into locals, and those locals are passed as named LocationsConfig arguments, while the
 * repository supplies the current server time when the config is built. The tuple shapes match the
 * outputs of ConfigQuintupleFactory, TimingQuintupleFactory, RunEventQuintupleFactory and
 * PermissionQuintupleFactory, so a change to any factory's argument order must be mirrored in the
 * destructuring here.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import app.config2.LocationsConfig
import app.config2.PermissionConfig
import com.rendaro.wingsforlifeworldrun.domain.model.RunEventData
import com.rendaro.wingsforlifeworldrun.model.account.UserInfo
import com.rendaro.wingsforlifeworldrun.model.common.Quintuple
import com.rendaro.wingsforlifeworldrun.model.config.GlobalConfig
import com.rendaro.wingsforlifeworldrun.model.connect.MeetupStaticConfig
import com.rendaro.wingsforlifeworldrun.model.event.CountryData
import com.rendaro.wingsforlifeworldrun.model.participant.ParticipantData
import java.time.ZonedDateTime

/**
 * Holds only the repository, which is read for its networkTimeRepository; every other input
 * arrives through invoke.
 */
internal class LocationsConfigBuilder(
    private val repository: LocationsRepositoryImpl
): (
        Quintuple<
                GlobalConfig,
                List<String>,
                MeetupStaticConfig,
                ParticipantData,
                Boolean
                >,
        Quintuple<
                ZonedDateTime?,
                Int,
                String,
                Boolean,
                Boolean
                >,
        Quintuple<
                RunEventData?,
                ParticipantData?,
                Boolean,
                UserInfo,
                Boolean
                >,
        Quintuple<
                PermissionConfig,
                List<CountryData>?,
                Boolean,
                List<String>?,
                List<String>?
                >
) -> LocationsConfig {
    /**
     * Builds the config synchronously; a null race date in the timing tuple makes it throw a
     * NullPointerException instead of returning.
     */
    override fun invoke(
        config: Quintuple<
                GlobalConfig,
                List<String>,
                MeetupStaticConfig,
                ParticipantData,
                Boolean
                >,
        timing: Quintuple<
                ZonedDateTime?,
                Int,
                String,
                Boolean,
                Boolean
                >,
        runEvent: Quintuple<
                RunEventData?,
                ParticipantData?,
                Boolean,
                UserInfo,
                Boolean
                >,
        country: Quintuple<
                PermissionConfig,
                List<CountryData>?,
                Boolean,
                List<String>?,
                List<String>?
                >
    ): LocationsConfig {
        // Destructuring calls component1 through component5 by position, so these local names only
        // label slots: each local receives whatever value its factory placed in that slot,
        // regardless of what it is called here.
        val (
            globalConfig,
            excludedCountries,
            staticConfig,
            participant,
            runEventLoaded
        ) = config

        val (
            raceDate,
            registrationYear,
            authToken,
            gpsEnabled,
            notificationEnabled
        ) = timing

        val (
            registeredRaceEvent,
            registeredRunEvent,
            showPacerTile,
            userInfo,
            userInfoLoaded
        ) = runEvent

        val (
            permissionConfig,
            countries,
            permissionLoaded,
            permittedCountries,
            excludedPermissionCountries
        ) = country

        // raceDate!! throws when the timing tuple carried null. The three nullable lists fall back
        // to emptyList(), so the config never holds a null list; for example, a null
        // permittedCountries becomes an empty list. currentServerTime is read from
        // networkTimeRepository on each call, so two builds from the same tuples can differ in
        // that field. participantId is null whenever registeredRunEvent is null.
        return LocationsConfig(
            globalConfig = globalConfig,
            staticConfig = staticConfig,
            excludedCountries = excludedCountries,
            raceDate = raceDate!!,
            registrationYear = registrationYear,
            canUsePhoneNotifications = notificationEnabled,
            registeredRaceEvent = registeredRaceEvent,
            authToken = authToken,
            userId = userInfo.userId,
            participantId = registeredRunEvent?.id,
            userInfoLoaded = showPacerTile,
            profilePictureUrl = userInfo.avatar.url,
            termsAndConditionsConfig = userInfo.termConfig.accepted,
            blockedCountries = permissionLoaded,
            blockedCountriesLoaded = userInfoLoaded,
            usePacer = gpsEnabled,
            registeredRunEvent = participant,
            currentServerTime = repository.networkTimeRepository.getServerTime(),
            registrationYearLoaded = runEventLoaded,
            permissionConfig = permissionConfig,
            countriesWithRestrictedEvents = countries ?: emptyList(),
            permittedCountries = permittedCountries ?: emptyList(),
            excludedPermissionCountries = excludedPermissionCountries ?: emptyList(),
        )
    }
}
