/*
 * Holds one run event's full detail. participantCount maps to the JSON key "reservedSlots", and
 * eventType is derived from two flags.
 */
package com.rendaro.wingsforlifeworldrun.model.event

import com.rendaro.wingsforlifeworldrun.model.common.PathWrapper
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RunEventDetail(
    val id: String,
    val name: String,
    val ioc: String,
    val isAppRun: Boolean,
    val isOrganizedAppRun: Boolean,
    val isWheelchairAccessible: Boolean?,
    val headerImage: PathWrapper,
    val description: String?,
    val registration: EventRegistration,
    val shareUrl: String,
    val shareUrlJoinOrRegister: String?,
    val location: EventLocation,
    val badges: List<EventBadge>,
    val sponsors: List<EventSponsor>,
    val localTime: String,
    @Json(name = "reservedSlots")
    val participantCount: ParticipantCount,
) {
    /**
     * Computed on every read and not serialized. isAppRun false gives FlagshipRun whatever
     * isOrganizedAppRun is; true with false gives IndividualAppRun; true with true gives
     * OrganizedAppRun.
     */
    val eventType: RunEventType
        get() {
            return when {
                !isAppRun -> RunEventType.FlagshipRun
                !isOrganizedAppRun -> RunEventType.IndividualAppRun
                else -> RunEventType.OrganizedAppRun
            }
        }
}
