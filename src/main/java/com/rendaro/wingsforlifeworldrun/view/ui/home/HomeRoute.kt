/*
 * Names the home area's destinations, each paired with a fixed route string.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.home

enum class HomeRoute(val route: String) {
    Home("home"),
    AudioSettings("audio_settings"),
    Goal("set_a_goal"),
    Leaderboard("leaderboard"),
    Search("search"),
    Inbox("inbox"),
}
