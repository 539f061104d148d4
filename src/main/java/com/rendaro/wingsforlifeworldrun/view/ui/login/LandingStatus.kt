/*
 * Statuses the landing screen receives from the login data to decide what to show.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.login

sealed interface LandingStatus {
    object Splash : LandingStatus
    object Landing : LandingStatus
    object Loading : LandingStatus
    object ErrorState : LandingStatus
}
