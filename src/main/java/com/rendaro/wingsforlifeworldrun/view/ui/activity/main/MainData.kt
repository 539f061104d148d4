package com.rendaro.wingsforlifeworldrun.view.ui.activity.main

/** Data class to hold main screen data */
data class MainData(
    val isUserLoggedIn: Boolean,
    val shouldStartServices: Boolean,
    val shouldShowCountdownScreen: Boolean,
)
