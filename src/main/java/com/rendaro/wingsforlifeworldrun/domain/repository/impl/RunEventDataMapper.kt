/*
 * Assembles a RunEventData for one event detail from the stored country list and up to three
 * EventApi calls: track, detail-page story and participants. Each API result goes through
 * mapSuccessOrNull, so a failed call leaves only its own field null instead of aborting the
 * mapping. Individual app runs skip both the track and participant requests and get null for those
 * fields.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import com.rendaro.wingsforlifeworldrun.domain.datasource.api.EventApi
import com.rendaro.wingsforlifeworldrun.domain.datasource.datastore.UserPreferencesStore
import com.rendaro.wingsforlifeworldrun.domain.exception.mapSuccessOrNull
import com.rendaro.wingsforlifeworldrun.domain.model.RunEventData
import com.rendaro.wingsforlifeworldrun.domain.util.trackPointToLatLng
import com.rendaro.wingsforlifeworldrun.model.event.RunEventDetail
import com.rendaro.wingsforlifeworldrun.model.event.RunEventType
import kotlinx.coroutines.flow.first

suspend fun toRunEventData(
    detail: RunEventDetail,
    api: EventApi,
    repository: UserPreferencesStore,
): RunEventData {
    // The stored country list is searched by IOC code; country is null when that list is null
    // or has no match.
    val country = repository.countriesFlow
        .first()?.find { it.ioc == detail.ioc }
    // Individual app runs have no track to fetch
    val trackPoints = if (detail.eventType == RunEventType.IndividualAppRun) {
        null
    } else {
        // Points that trackPointToLatLng maps to null are dropped. A missing track gives null
        // rather than an empty list.
        api.getRunEventTrack(detail.id).mapSuccessOrNull()?.data?.track
            ?.mapNotNull { it.trackPointToLatLng() }
    }
    // The story is requested for every event type, in the stored language.
    val story = api.getRunEventDetailPage(
        acceptLanguage = repository.getLanguage(),
        eventId = detail.id
    )
        .mapSuccessOrNull()?.data?.story?.content
    // The two branches differ only in whether participants are filled.
    return if (detail.eventType == RunEventType.IndividualAppRun) {
        RunEventData(
            event = detail,
            country = country,
            track = trackPoints,
            storyContentData = story,
            participants = null
        )
    } else {
        // Only the first page is requested, with no search.
        val participantsList = api.getEventParticipants(
            acceptLanguage = repository.getLanguage(),
            eventId = detail.id,
            query = "",
            cursor = ""
        ).mapSuccessOrNull()?.data
        RunEventData(
            event = detail,
            country = country,
            track = trackPoints,
            storyContentData = story,
            participants = participantsList
        )
    }
}
