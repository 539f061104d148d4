package com.rendaro.wingsforlifeworldrun.view.ui.home

sealed class SearchType(val value: String) {

    /**
     * Lets an object be used directly as its request string.
     */
    final override fun toString(): String = value

    /**
     * Lists the other four types, comma-separated.
     */
    object All : SearchType("community-events,events,teams,users")
    object CommunityEvents : SearchType("community-events")
    object Events : SearchType("events")
    object Teams : SearchType("teams")
    object Users : SearchType("users")
}
