/*
 * Three field-less actions; UserProfileData defaults its action to NoAction.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.profile

sealed interface ProfileAction {
    data object NoAction : ProfileAction
    data object RunEventDataLoaded : ProfileAction
    data object EventSwitched : ProfileAction
}
