/*
 * Renders one row of the home screen's lazy list. Given the list scope, an index and the composer,
 * it looks up the HomeModule at that index and draws the matching card. Change flags for the scope
 * and index are first folded into a bitmask, so the whole row can be skipped when nothing changed
 * and the composer allows skipping. Each module type runs inside its own replaceable group, reads
 * what it needs from the shared TeamScreenState and passes constructor callbacks through. Two
 * cards get a remembered composite callback that is rebuilt only when its inputs change.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.rendaro.wingsforlifeworldrun.view.ui.home.modules.ChecklistCard
import com.rendaro.wingsforlifeworldrun.view.ui.home.modules.SharePhotosCard
import com.rendaro.wingsforlifeworldrun.view.ui.home.modules.StarterPackCard
import com.rendaro.wingsforlifeworldrun.view.ui.home.modules.GoalCardView
import com.rendaro.wingsforlifeworldrun.view.ui.home.modules.HomeHeader
import com.rendaro.wingsforlifeworldrun.view.ui.home.modules.playlistCard
import com.rendaro.wingsforlifeworldrun.view.ui.home.modules.faqCard
import com.rendaro.wingsforlifeworldrun.view.ui.home.modules.findLocationCard
import com.rendaro.wingsforlifeworldrun.view.ui.home.modules.joinATeamCard
import com.rendaro.wingsforlifeworldrun.view.ui.home.modules.runCard
import com.rendaro.wingsforlifeworldrun.view.ui.home.modules.ShareWithFriendsCard
import com.rendaro.wingsforlifeworldrun.view.ui.home.modules.PrimaryPartnershipCardWithDivider
import com.rendaro.wingsforlifeworldrun.view.ui.home.modules.RadioPartnerCard
import com.rendaro.wingsforlifeworldrun.view.ui.home.modules.WeatherModule
import com.rendaro.wingsforlifeworldrun.view.ui.partners.GlobalNationalPartners

/**
 * Everything a row may need is captured once. The module list is indexed by position, the screen
 * state is read inside each branch, and callbacks are wired into the cards. The two packed flag
 * words, changed and changed1, are shifted and masked per card into that card's i and i2
 * arguments. Some constructor values are reused under other names: isEnabled feeds both the
 * checklist's registered flag and the weather card's race-city flag.
 */
internal class HomeModuleItem(
    private val items: List<HomeModule>,
    private val state: TeamScreenState,
    private val onLinkClick: (String) -> Unit,
    private val onItemClick: (String?) -> Unit,
    private val onProfileClick: () -> Unit,
    private val onShareClick: () -> Unit,
    private val onPartnerClick: (String) -> Unit,
    private val changed: Int,
    private val changed1: Int,
    private val isEnabled: Boolean,
    private val onChecklistClick: () -> Unit,
    private val isComplete: Boolean,
    private val onCheckInClick: () -> Unit,
    private val onHotTipsClick: () -> Unit,
    private val onInviteFriends: () -> Unit,
    private val onRunClick: () -> Unit,
    private val onFindLocation: () -> Unit,
    private val onLocationDetails: () -> Unit,
    private val onJoinTeamClick: () -> Unit,
    private val onPartnerSelected: (String) -> Unit,
    private val onGoalClick: () -> Unit,
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    /**
     * The caller's flags hold three-bit slots for the arguments: 0xe for itemScope and 0x70 for
     * index, with the bits above them passed through unchanged.
     */
    override fun invoke(itemScope: LazyItemScope, index: Int, composer: Composer, flags: Int) {
        var dirty = flags
        // A zero slot means the caller gave no answer for itemScope, so the composer is asked: 0x4
        // marks it changed and 0x2 marks it the same.
        if ((flags and 0xe) == 0) {
            dirty = dirty or if (composer.changed(itemScope)) 0x4 else 0x2
        }

        // The index slot works the same way: 0x20 if changed, 0x10 if the same.
        if ((flags and 0x70) == 0) {
            dirty = dirty or if (composer.changed(index)) 0x20 else 0x10
        }

        // The row is skipped only when the word masked by 0x2db is exactly 0x92 and the composer
        // allows skipping. That value means every tracked slot reads "same" and the lowest bit is
        // clear. Example: scope and index unchanged, with the caller's third slot also "same",
        // gives 0x92 and skips. If the scope changed, 0x94 masks to 0x90 and the row recomposes.
        if ((dirty and 0x2db) == 0x92 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Tracing wraps the row's work, and the isTraceInProgress check at the end of this
            // branch closes it.
            if (isTraceInProgress()) {
                traceEventStart(-632812321, dirty, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:144)")
            }

            // The index must lie within items, otherwise List.get throws
            // IndexOutOfBoundsException.
            val item = items[index]
            // A fresh word is built for the item check, keeping only the scope slot. Its 0x70 slot
            // then records whether the module itself changed: 0x20 if changed, 0x10 if the same.
            var dirty2 = dirty and 0xe
            if ((dirty2 and 0x70) == 0) {
                dirty2 = dirty2 or if (composer.changed(item)) 0x20 else 0x10
            }

            if ((dirty2 and 0x2d1) == 0x90 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // UI representation of the HomeModule
                when (item) {
                    is HomeModule.Header -> {
                        // Each branch opens a replaceable group with its own key and closes it
                        // before leaving. A row whose module type changes therefore gets fresh
                        // slots instead of reusing another card's, and every start must be matched
                        // by an end.
                        composer.startReplaceableGroup(-2146868147)
                        val config = state.homeState().config()
                        // The URL chain stops at the first null, so a missing config, appUrls or
                        // numbers entry yields a null image URL.
                        val imageUrl = state.homeState().config()?.appUrls()?.numbers()?.imageUrl()
                        val currentTime = state.currentTime()
                        val dayCount = state.dayCount()
                        val isVerified = state.homeState().user().isVerified()
                        val remainingTime = state.raceAlert()
                        val streak = state.homeState().streak()
                        // The header's registered flag comes from isLoggedIn, while the checklist
                        // branch below reads isRegistered.
                        val isRegistered = state.isLoggedIn()
                        val completeSteps = state.homeState().completedSteps()
                        // The i and i2 arguments carry slices of changed and changed1, shifted and
                        // masked into the header's flag words, with a fixed 0x200 bit added to i.
                        HomeHeader(
                            config = config,
                            imageUrlNumbers = imageUrl,
                            currentTime = currentTime,
                            dayCount = dayCount,
                            isVerified = isVerified,
                            remainingTime = remainingTime,
                            streak = streak,
                            onNavigateToUrl = onLinkClick,
                            onShareToSocial = onItemClick,
                            isRegistered = isRegistered,
                            completeSteps = completeSteps,
                            onProfileClick = onProfileClick,
                            onShareClick = onShareClick,
                            onPartnerClick = onPartnerClick,
                            composer = composer,
                            i = changed shl 3 and 0x1c00000 or 0x200 or (changed shl 9 and 0xe000000),
                            i2 = changed1 shr 3 and 0x380 or (changed1 shr 9 and 0x1c00) or (changed1 and 0x70)
                        )
                        composer.endReplaceableGroup()
                    }

                    is HomeModule.Checklist -> {
                        composer.startReplaceableGroup(-2146867081)
                        val config = state.homeState().config()
                        val imageUrlNumbers = config?.appUrls()?.numbers()?.imageUrl()
                        // The medal and numbers images both come from config.appUrls, and either
                        // is null when any link in its chain is null.
                        val imageUrlMedal =
                            state.homeState().config()?.appUrls()?.medal()?.imageUrl()
                        val isVerified = state.homeState().user().isVerified()
                        val expanded = state.homeState().isExpanded()
                        val isRegistered = state.isRegistered()
                        val isBackwardLocationSupported: Boolean = isComplete
                        // These locals only rename constructor callbacks. onRegister runs
                        // onCheckInClick, and the two my-run callbacks go to onHotTipsClick and
                        // onShareClick.
                        val onNavigateToUrl: (String?) -> Unit = onItemClick
                        val onRegister: () -> Unit = onCheckInClick
                        val onGoToMyRunContent: () -> Unit = onHotTipsClick
                        val onGoToMyRunShare: () -> Unit = onShareClick
                        // The card's isRegistered receives the constructor's isEnabled, its
                        // isEnabled receives state.isRegistered(), and its isComplete receives the
                        // constructor's isComplete through the local isBackwardLocationSupported.
                        ChecklistCard(
                            imageUrlMedal = imageUrlMedal,
                            imageUrlNumbers = imageUrlNumbers,
                            isVerified = isVerified,
                            isRegistered = isEnabled,
                            expanded = expanded,
                            onExpand = onChecklistClick,
                            isEnabled = isRegistered,
                            isComplete = isBackwardLocationSupported,
                            onNavigateToUrl = onNavigateToUrl,
                            onRegister = onRegister,
                            onGoToMyRunContent = onGoToMyRunContent,
                            onGoToMyRunShare = onGoToMyRunShare,
                            composer = composer,
                            i = changed shl 9 and 0xe000000 or (changed shl 6 and 0x1c00) or (changed shl 9 and 0x70000) or (changed shl 12 and 0x1c00000) or (changed1 shl 27 and 0x70000000),
                            i2 = changed1 shr 6 and 0xe or (changed1 shr 6 and 0x70)
                        )
                        composer.endReplaceableGroup()
                    }

                    is HomeModule.InviteFriends -> {
                        composer.startReplaceableGroup(-2146866083)
                        // The flag passed on is changed shifted right by 21 and masked to 0xe. For
                        // example, changed = 0x400000 gives 0x2.
                        ShareWithFriendsCard(
                            onInviteFriendsCta = onInviteFriends,
                            composer,
                            (changed shr 0x15) and 0xe
                        )
                        composer.endReplaceableGroup()
                    }

                    is HomeModule.Run -> {
                        composer.startReplaceableGroup(-2146865968)
                        runCard(onRunClick, composer, changed shr 0x18 and 0xe)
                        composer.endReplaceableGroup()
                    }

                    is HomeModule.FindLocation -> {
                        // The card's click handler is a CombinedAction, so a click runs
                        // onFindLocation and then onLocationDetails.
                        composer.startReplaceableGroup(-2146865875)
                        // remembered combined action, recreated when either callback changes
                        composer.startReplaceableGroup(511388516)
                        // The non-short-circuit or makes both changed calls run on every
                        // composition, so the values they compare and store stay in a fixed order.
                        // With ||, a true from the first call would skip the second.
                        val invalid = composer.changed(onFindLocation) or composer.changed(onLocationDetails)
                        var locationAction = composer.rememberedValue()
                        // Composer.Empty means nothing has been stored yet, as on the first
                        // composition, so the action is built in that case too.
                        if (invalid || locationAction == Composer.Empty) {
                            locationAction = CombinedAction(onFindLocation, onLocationDetails)
                            composer.updateRememberedValue(locationAction)
                        }
                        composer.endReplaceableGroup()
                        // rememberedValue is typed Any?, so the stored action is cast back to a
                        // function type before it is passed on.
                        @Suppress("UNCHECKED_CAST")
                        findLocationCard(
                            onFindLocationClick = locationAction as () -> Unit,
                            composer = composer,
                            i = 0
                        )
                        composer.endReplaceableGroup()
                    }

                    is HomeModule.Faq -> {
                        composer.startReplaceableGroup(-2146865687)
                        // A null config or faq gives a null URL, which is handed to the card as
                        // is.
                        val urlFaq = state.homeState().config()?.faq()?.url()
                        faqCard(
                            urlFaq = urlFaq,
                            onCardClicked = onLinkClick,
                            composer = composer,
                            i = changed shr 0xf and 0x70
                        )
                        composer.endReplaceableGroup()
                    }

                    is HomeModule.JoinTeam -> {
                        composer.startReplaceableGroup(-2146865481)
                        // On race day the join-team card is left out, but its group is still
                        // opened and closed, so the group structure is the same either way.
                        if (!state.isRaceDay()) {
                            joinATeamCard(
                                onCardClicked = onJoinTeamClick,
                                composer = composer,
                                i = changed shr 0x1b and 0xe
                            )
                        }
                        composer.endReplaceableGroup()
                    }

                    is HomeModule.GlobalPartners -> {
                        composer.startReplaceableGroup(-2146865318)
                        val config = state.homeState().config()
                        // The partner list's selection callback is passed through unchanged, while
                        // its click callback is the remembered one built below.
                        val selectedPartner: (String) -> Unit = onPartnerSelected
                        // remembered partner callback, recreated when either callback changes
                        composer.startReplaceableGroup(511388516)
                        // This uses the same remember pattern as the location action, keyed on
                        // onPartnerClick and onLinkClick.
                        val invalid = composer.changed(onPartnerClick) or composer.changed(onLinkClick)
                        var partnerClicked = composer.rememberedValue()
                        if (invalid || partnerClicked == Composer.Empty) {
                            // A partner click reports the name to onPartnerClick and, only when a
                            // URL is present, passes it to onLinkClick.
                            partnerClicked = NameAndUrlCallback(onPartnerClick, onLinkClick)
                            composer.updateRememberedValue(partnerClicked)
                        }
                        composer.endReplaceableGroup()
                        // The remembered value comes back as Any? and is cast to the two-argument
                        // callback type.
                        @Suppress("UNCHECKED_CAST")
                        GlobalNationalPartners(
                            globalConfig = config,
                            selectedPartner = selectedPartner,
                            onPartnerClick = partnerClicked as (String, String?) -> Unit,
                            composer = composer,
                            i = changed1 shr 9 and 0x380,
                            i2 = 0x1
                        )
                        composer.endReplaceableGroup()
                    }

                    is HomeModule.PrimaryPartnership -> {
                        composer.startReplaceableGroup(-2146864876)
                        val primary = state.homeState().config()?.primaryPartnership()
                        // The card is drawn only when the config has a primary partnership, so a
                        // null config or missing partnership leaves the group empty. The card
                        // still receives the whole config, not just the partnership.
                        if (primary != null) {
                            PrimaryPartnershipCardWithDivider(
                                config = state.homeState().config(),
                                onPartnerClick = onLinkClick,
                                onPartnersClick = onPartnerClick,
                                composer = composer,
                                i = changed shr 0xf and 0x70 or (changed1 shr 0xc and 0x380)
                            )
                        }
                        composer.endReplaceableGroup()
                    }

                    is HomeModule.Music -> {
                        composer.startReplaceableGroup(-2146864539)
                        // The playlist card takes onLinkClick and a flag slice of changed shifted
                        // right by 18, masked to 0xe.
                        playlistCard(
                            onCardClicked = onLinkClick,
                            composer = composer,
                            i = changed shr 0x12 and 0xe
                        )
                        composer.endReplaceableGroup()
                    }

                    is HomeModule.RadioPartner -> {
                        composer.startReplaceableGroup(-2146864438)
                        // The radio card gets the full config, which may be null, and reports
                        // clicks through onLinkClick.
                        RadioPartnerCard(
                            config = state.homeState().config(),
                            onPartnerClick = onLinkClick,
                            composer = composer,
                            i = changed shr 0xf and 0x70
                        )
                        composer.endReplaceableGroup()
                    }

                    is HomeModule.Goal -> {
                        composer.startReplaceableGroup(-2146864234)
                        // isGoalSet is read separately from the goal text, which is null whenever
                        // goal() returns null.
                        val isGoalSet = state.homeState().isGoalSet()
                        // The medal image here comes from config's catcherCar image, not from
                        // appUrls.
                        val imageUrlMedal = state.homeState().config()?.catcherCar()?.image()?.url()
                        val goal = state.homeState().goal()?.text()
                        GoalCardView(
                            goalText = goal,
                            isGoalSet = isGoalSet,
                            imageUrlMedal = imageUrlMedal,
                            onSelectGoalClick = onGoalClick,
                            composer = composer,
                            i = changed shr 3 and 0x1c00
                        )
                        composer.endReplaceableGroup()
                    }

                    is HomeModule.SharePhotos -> {
                        composer.startReplaceableGroup(-2146863835)
                        // The card receives userName, firstName and the photo upload URL, which is
                        // null if config or photoButler is missing. Its flags argument is 0, so it
                        // carries no change bits.
                        val userName = state.homeState().userName()
                        val url = state.homeState().config()?.photoButler()?.uploadUrl()
                        val firstName = state.homeState().user().firstName()
                        SharePhotosCard(
                            uploadUrl = url,
                            userName = userName,
                            firstName = firstName,
                            composer = composer,
                            i = 0
                        )
                        composer.endReplaceableGroup()
                    }

                    is HomeModule.Weather -> {
                        composer.startReplaceableGroup(-2146863514)
                        val imageUrlWeather =
                            state.homeState().config()?.appUrls()?.weather()?.alternateImageUrl()
                        // The race-city flag is the constructor's isEnabled, and the location
                        // comes from screen state rather than from the user's city.
                        val city = state.homeState().user().city()
                        val location = state.location()
                        WeatherModule(
                            imageUrlWeather = imageUrlWeather,
                            isRaceCity = isEnabled,
                            currentLocation = location,
                            city = city,
                            composer = composer,
                            i = changed and 0x70 or 0x200
                        )
                        composer.endReplaceableGroup()
                    }

                    is HomeModule.StarterPack -> {
                        composer.startReplaceableGroup(-2146863108)
                        // The starter pack card gets the user's country and reports clicks through
                        // onItemClick.
                        val country = state.homeState().user().country()
                        StarterPackCard(
                            country = country,
                            onCardClicked = onItemClick,
                            composer = composer,
                            i = changed shr 0xc and 0x70
                        )
                        composer.endReplaceableGroup()
                    }

                    else -> {
                        // Any other module type gets an empty group with its own key, so group
                        // structure stays consistent even when nothing is drawn.
                        composer.startReplaceableGroup(-2146862864)
                        composer.endReplaceableGroup()
                    }
                }
            }

            // This closes the trace section opened above under the same condition.
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
