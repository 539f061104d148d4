/*
 * Six section kinds; UserProfileData.sections lists them in this declaration order and always
 * includes Header and Event.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.profile

sealed interface ProfileSectionType {
    data object Header : ProfileSectionType
    data object Event : ProfileSectionType
    data object Team : ProfileSectionType
    data object Goal : ProfileSectionType
    data object RaceHistory : ProfileSectionType
    data object Donation : ProfileSectionType
}
