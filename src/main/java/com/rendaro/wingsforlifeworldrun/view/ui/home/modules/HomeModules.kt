package com.rendaro.wingsforlifeworldrun.view.ui.home.modules

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import com.rendaro.wingsforlifeworldrun.view.ui.home.HomeItem
import com.rendaro.wingsforlifeworldrun.view.ui.home.HomeTabData

/**
 * One list item per entry of [HomeTabData.tabs], in that order, each drawn as the card of its
 * [HomeItem].
 */
fun LazyListScope.homeModules(
    data: HomeTabData,
    launchGoalSettingCallback: () -> Unit,
    showInBrowserCallback: (url: String) -> Unit,
    startRunCallback: () -> Unit,
    exploreTeamsCallback: () -> Unit,
    onNavigateToLocationsTab: () -> Unit,
) {
    items(data.tabs) { item ->
        when (item) {
            HomeItem.FAQ -> FAQCard(data.config.globalConfig?.faq?.url, showInBrowserCallback)
            HomeItem.FindLocation -> FindLocationCard(onNavigateToLocationsTab)
            HomeItem.ExploreTeams -> JoinATeamCard(exploreTeamsCallback)
            HomeItem.StartTrainingRun -> RunCard(startRunCallback)
            HomeItem.AdidasPartnerPromo ->
                AdidasPartnerCard { data.config.globalConfig?.faq?.adidas?.let(showInBrowserCallback) }
            is HomeItem.RunningTogether -> {
                val friends = item.bringYourFriendData
                RunningTogetherCard(
                    numberOfFriendsReferred = friends.countUsed,
                    vouchersEarned = if (friends.countRequired > 0) friends.countUsed / friends.countRequired else 0,
                    onShareReferralLinkClicked = { friends.url?.let(showInBrowserCallback) },
                    trackOnInviteFriendsVisible = {},
                )
            }
            HomeItem.Radio -> RadioPartnerCard(data.config.globalConfig, showInBrowserCallback)
            HomeItem.PresentedByPartner ->
                PrimaryPartnershipCard(data.config.globalConfig, showInBrowserCallback, trackPartnerClicked = {})
            is HomeItem.SharePhotos -> SharePhotosCard(item.url)
            is HomeItem.StarterPack -> StarterPackCard(item.url, showInBrowserCallback)
            // The cards of the other items are not in the build yet (see the README).
            else -> {}
        }
    }
}
