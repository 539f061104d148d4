/*
 * Closed set of the entries the home screen can list; most are data objects, while four carry the
 * URL or friend data they need.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.home

import com.rendaro.wingsforlifeworldrun.model.account.BringYourFriendData

/**
 * Being sealed lets a when expression over HomeItem be exhaustive, so adding an item forces those
 * expressions to handle it.
 */
sealed interface HomeItem {
    data object Header : HomeItem
    data object Goal : HomeItem
    data object StartTrainingRun : HomeItem
    data object FindLocation : HomeItem
    data object ExploreTeams : HomeItem
    data object Radio : HomeItem
    data object Leaderboard : HomeItem
    data object FAQ : HomeItem
    data class StarterPack(val url: String) : HomeItem
    data object AppRunCheckList : HomeItem
    data object FlagshipRunCheckList : HomeItem
    data class SharePhotos(val url: String) : HomeItem
    data class Weather(val url: String) : HomeItem
    data class RunningTogether(val bringYourFriendData: BringYourFriendData) : HomeItem
    data object GlobalNationalPartners : HomeItem
    data object PresentedByPartner : HomeItem
    data object AdidasPartnerPromo : HomeItem
}
