/*
 * Holds, as one immutable value, everything the locations and meetup code reads: global and meetup
 * config, race date and registration year, the user's identity and registration state, distance
 * units, permission flags, the country list and two recent-search lists.
 */
package app.config2

import com.rendaro.wingsforlifeworldrun.domain.model.RunEventData
import com.rendaro.wingsforlifeworldrun.model.config.GlobalConfig
import com.rendaro.wingsforlifeworldrun.model.connect.MeetupStaticConfig
import com.rendaro.wingsforlifeworldrun.model.event.CountryData
import com.rendaro.wingsforlifeworldrun.model.participant.ParticipantData
import java.time.ZonedDateTime

/**
 * As a data class, equality and copy() cover every constructor field, so updating one value, such
 * as a recent-search list, means building a new instance with copy().
 */
data class LocationsConfig(
    // General Config
    val globalConfig: GlobalConfig,
    // MeetupScreen Config
    val meetupStaticConfig: MeetupStaticConfig?,
    val blockedCountryFlags: List<String>,
    val raceDate: ZonedDateTime,
    val registrationYear: Int,
    val isTrainingRunPeriod: Boolean,
    val registeredAppRunEvent: RunEventData?,
    val userToken: String?,
    val userId: String,
    val participantId: String?,
    val isDistanceInKm: Boolean,
    val userAvatarPath: String,
    val requiredTermsAvailable: Boolean,
    val hasFlagshipParticipant: Boolean,
    val isUserRegistered: Boolean,
    val isRegistrationOpen: Boolean,
    val freshRegistration: ParticipantData?,
    val offsetFromBootTime: Long,
    val isTeamCaptain: Boolean,
    val permissionConfig: PermissionConfig,
    val countryList: List<CountryData>,
    val attendingMeetupRecentSearches: List<String>,
    val eventParticipantRecentSearches: List<String>
)
