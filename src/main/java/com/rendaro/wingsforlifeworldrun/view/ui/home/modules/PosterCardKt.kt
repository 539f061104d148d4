/*
 * Defines four home-screen promo cards. Each one is a BasicCard filled with a fixed image, title,
 * description and button label, followed by a CardDivider. They differ only in those resources and
 * in how a button click reaches the caller: FAQCard wraps its callback, while the others pass
 * theirs straight through.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.home.modules

import androidx.compose.runtime.Composable

import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.view.ui.common.CardDivider

@Composable
fun FAQCard(
    currentUrl: String?,
    showInBrowserCallback: (String) -> Unit
) {

    // The button forwards the URL only when it is non-null, so with a null currentUrl the click
    // does nothing.
    BasicCard(
        imageResource = R.drawable.faq_card_background,
        descriptionResource = R.string.home_pre_race_not_reg__subtitle_faq,
        titleResource = R.string.home_pre_race_not_reg__title_faq,
        buttonTextRes = R.string.home_pre_race_not_reg__button_label_faq,
        buttonCallback = {
            currentUrl?.let { showInBrowserCallback.invoke(it) }
        },
    )
    // Each card emits its own divider right after itself, so stacked cards come out separated
    // without the caller adding dividers.
    CardDivider()
}

@Composable
fun FindLocationCard(
    onNavigateToLocationsTab: () -> Unit,
) {
    BasicCard(
        imageResource = R.drawable.find_a_location_card_background,
        descriptionResource = R.string.home_pre_race_not_reg__subtitle_location,
        titleResource = R.string.account_registration_not_registered_native_mobile__description_1_oar,
        buttonTextRes = R.string.home_pre_race_not_reg__button_label_location,
        buttonCallback = onNavigateToLocationsTab,
    )

    CardDivider()
}

@Composable
fun JoinATeamCard(
    exploreTeamsCallback: () -> Unit
) {
    BasicCard(
        imageResource = R.drawable.join_a_team_card_background,
        descriptionResource = R.string.home_pre_race_not_reg__subtitle_teams,
        titleResource = R.string.home_pre_race_not_reg__title_teams,
        buttonTextRes = R.string.explore_teams_button_label,
        buttonCallback = exploreTeamsCallback
    )

    CardDivider()
}

@Composable
fun RunCard(
    startRunCallback: () -> Unit
) {
    BasicCard(
        imageResource = R.drawable.home_prep_run_background,
        descriptionResource = R.string.home_pre_race_start_run_module_run_it_out_title,
        titleResource = R.string.make_sure_you_are_ready_title,
        buttonTextRes = R.string.home_pre_race_not_reg__button_label_run,
        buttonCallback = startRunCallback
    )

    CardDivider()
}
