/*
 * Holds the result of one search query: a list of items for each of the four categories, plus a
 * separate count for each, kept apart from the list sizes.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.home

import com.rendaro.wingsforlifeworldrun.model.connect.MeetupItem
import com.rendaro.wingsforlifeworldrun.model.event.RunEventItem
import com.rendaro.wingsforlifeworldrun.model.search.TeamItem
import com.rendaro.wingsforlifeworldrun.model.search.UserItem

data class SearchResult(
    val latestSearchQuery: String,
    val runEvents: List<RunEventItem>,
    val meetups: List<MeetupItem>,
    val teams: List<TeamItem>,
    val users: List<UserItem>,
    val runEventCount: Int,
    val meetupCount: Int,
    val teamCount: Int,
    val userCount: Int,
)
