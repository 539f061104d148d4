/*
 * Immutable profile screen state. Its visible section list is derived once, at construction, from
 * which parts of the profile detail are present.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.profile

import app.config2.AppConfig
import app.config2.UserProfileDetail
import com.rendaro.wingsforlifeworldrun.domain.model.RunEventData
import com.rendaro.wingsforlifeworldrun.model.event.StoryContentData
import goal.UserGoalProvider

/**
 * sections is declared in the body, so copy() recomputes it, while equals, hashCode and toString
 * ignore it.
 */
data class UserProfileData(
    val config: AppConfig,
    val userProfileDetail: UserProfileDetail? = null,
    val selectedRunEventData: RunEventData? = null,
    val action: ProfileAction = ProfileAction.NoAction,
    val storyContentData: StoryContentData? = null
) {
    // Header and event are always shown; the other sections only when their data is present
    val sections: List<ProfileSectionType> = listOfNotNull(
        ProfileSectionType.Header,
        ProfileSectionType.Event,
        if (userProfileDetail?.team != null) ProfileSectionType.Team else null,
        if (userProfileDetail?.userProfile?.let { UserGoalProvider.goalOf(it) } != null) ProfileSectionType.Goal else null,
        if (userProfileDetail?.userProfileRaceHistory.isNullOrEmpty()) null else ProfileSectionType.RaceHistory,
        if (userProfileDetail?.userProfile?.donationInformation != null) ProfileSectionType.Donation else null
    )
}
