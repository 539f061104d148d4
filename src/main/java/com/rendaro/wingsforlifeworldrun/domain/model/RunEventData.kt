/*
 * Bundles an event's detail with an optional country, track, story content and participants, and
 * derives a display name, a coordinate string and a sponsor list from them when constructed.
 */
package com.rendaro.wingsforlifeworldrun.domain.model

import com.google.android.gms.maps.model.LatLng
import com.rendaro.wingsforlifeworldrun.model.config.Partner
import com.rendaro.wingsforlifeworldrun.model.event.CountryData
import com.rendaro.wingsforlifeworldrun.model.event.EventParticipant
import com.rendaro.wingsforlifeworldrun.model.event.RunEventDetail
import com.rendaro.wingsforlifeworldrun.model.event.StoryContentData
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RunEventData(
    val event: RunEventDetail,
    val country: CountryData?,
    val track: List<LatLng>?,
    val storyContentData: StoryContentData?,
    val participants: List<EventParticipant>?
) {
    /**
     * Example: event "Vienna" with country "Austria" gives "Vienna, Austria"; with no country, or
     * a country without a name, it is just "Vienna".
     */
    val displayName = event.name + (country?.name?.let { ", $it" } ?: "")

    // "lat;lng", or null when either coordinate is missing
    val coordinates = event.location.geoCoords
        .let { coords -> "${coords.lat};${coords.lng}"
            .takeIf { coords.lat != null && coords.lng != null } }

    // Up to six sponsors that have a logo, in random order
    val sponsors = event.sponsors
        .filter {
            // The light logo path is used when present, and the dark one only when light is null;
            // a blank result drops the sponsor.
            val url = it.logo.pathLight ?: it.logo.pathDark
            !url.isNullOrBlank()
        }
        .takeIf { it.isNotEmpty() }
        ?.shuffled()
        ?.take(6)?.map {
            // A missing sponsor name becomes an empty string. The shuffle runs once per instance
            // at construction, so each object keeps one order and the list is null when no sponsor
            // qualifies.
            Partner(it.name ?: "", it.url, it.logo, null, null)
        }?.let { ArrayList(it) }
}
