/*
 * Search categories, each carrying the string that toString returns, so an instance can be placed
 * straight into text. All joins the four single values with commas; entries lists the tabs in
 * order, without All.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.home

sealed class SearchType(val value: String) {

    final override fun toString(): String = value

    object All : SearchType("community-events,events,teams,users")
    object CommunityEvents : SearchType("community-events")
    object Events : SearchType("events")
    object Teams : SearchType("teams")
    object Users : SearchType("users")

    companion object {
        /** The search screen's tabs, in their order. */
        val entries: List<SearchType>
            get() = listOf(Events, CommunityEvents, Teams, Users)
    }
}
