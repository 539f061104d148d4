/*
 * Builds a cold flow of meetup lists around a location, with a search radius set by the distance
 * to the destination and optional distance and pace filters. The first page is emitted alone, then
 * each later page is appended and the growing list is emitted again. If the filtered first page is
 * empty and includeEmpty is set, a single unfiltered first page is emitted instead and no further
 * pages are loaded.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import com.google.android.gms.maps.model.LatLng
import com.haroldadmin.cnradapter.NetworkResponse
import com.rendaro.wingsforlifeworldrun.domain.exception.mapOrThrow
import com.rendaro.wingsforlifeworldrun.domain.exception.mapOrThrowHandled
import com.rendaro.wingsforlifeworldrun.domain.util.distanceMeters
import com.rendaro.wingsforlifeworldrun.model.connect.MeetupItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun LocationsRepositoryImpl.loadMeetups(
    location: LatLng,
    destination: LatLng,
    distanceFrom: Int?,
    distanceTo: Int?,
    secondsPerKmFrom: Int?,
    secondsPerKmTo: Int?,
    includeEmpty: Boolean
): Flow<List<MeetupItem>> =
    flow {
        // Read once, so every page request in this collection uses the same language.
        val lang = userPreferences.getLanguage()
        // Search radius never goes below one kilometre
        val distance = distanceMeters(location, destination)
            .coerceAtLeast(1_000f)
        // A server error on this page is converted by MeetupsFirstPageErrorMapper.
        val firstResponse = connectApi.getMeetups(
            lang,
            1,
            latitude = location.latitude,
            longitude = location.longitude,
            radius = distance,
            distanceFrom = distanceFrom,
            distanceTo = distanceTo,
            secondsPerKmFrom = secondsPerKmFrom,
            secondsPerKmTo = secondsPerKmTo
        ).mapOrThrowHandled(
            MeetupsFirstPageSelector,
            { MeetupsFirstPageErrorMapper(it as NetworkResponse.ServerError<*>) }
        )
        // Kept mutable so that later pages can be appended, while each emit sends a toList copy.
        val result = firstResponse
            .data
            .toMutableList()
        if (result.isEmpty() && includeEmpty) {
            // Nothing nearby: fall back to the unfiltered first page
            val allMeetupsResponse = connectApi.getMeetups(
                lang, 1
            ).mapOrThrowHandled(
                MeetupsPageSelector,
                { MeetupsServerErrorMapper(it as NetworkResponse.ServerError<*>) }
            )
            emit(allMeetupsResponse.data.toList())
            // Ends the flow, so the fallback never triggers the paging below.
            return@flow
        }
        else emit(result.toList())
        // Load the remaining pages, emitting the accumulated list after each one
        val lastPage = firstResponse.pagination?.lastPage ?: 1
        (2..lastPage).forEach { nextPage ->
            val nextResponse = connectApi.getMeetups(
                lang,
                nextPage, latitude = location.latitude, longitude = location.longitude, radius = distance,
                distanceFrom = distanceFrom, distanceTo = distanceTo,
                secondsPerKmFrom = secondsPerKmFrom, secondsPerKmTo = secondsPerKmTo
            )
            // Later pages use plain mapOrThrow instead of the first-page mappers.
            result.addAll(nextResponse.mapOrThrow().data)
            // With lastPage 3, three lists are emitted: page 1, then pages 1–2, then pages 1–3.
            // With no pagination, 2..1 is empty and only page 1 is emitted.
            emit(result.toList())
        }
    }
