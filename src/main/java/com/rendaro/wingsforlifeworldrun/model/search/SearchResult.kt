/*
 * Groups search hits into four cursor-paged lists: meetups under communityEvents, run events under
 * events, then teams and users; any of them is null when its key is absent.
 */
package com.rendaro.wingsforlifeworldrun.model.search

import com.rendaro.wingsforlifeworldrun.model.common.CursorResponse
import com.rendaro.wingsforlifeworldrun.model.connect.MeetupItem
import com.rendaro.wingsforlifeworldrun.model.event.RunEventItem
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchResult (
    @Json(name = "communityEvents") val meetups: CursorResponse<List<MeetupItem>>?,
    @Json(name = "events") val runEvents: CursorResponse<List<RunEventItem>>?,
    val teams: CursorResponse<List<TeamItem>>?,
    val users: CursorResponse<List<UserItem>>?
)
