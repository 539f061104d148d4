package com.rendaro.wingsforlifeworldrun.view.ui.home.modules

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.view.ui.common.CardDivider

@Composable
fun FAQCard(
    currentUrl: String?,
    showInBrowserCallback: (String) -> Unit
) {

    val title = stringResource(R.string.home_pre_race_not_reg__title_faq)

    BasicCard(
        backgroundResId = R.drawable.faq_card_background,
        subtitle = R.string.home_pre_race_not_reg__subtitle_faq,
        title = title,
        buttonLabel = R.string.home_pre_race_not_reg__button_label_faq,
        imageHeightRatio = 0.3f
    ) {
        // With a null currentUrl the button click does nothing and no browser is opened.
        currentUrl?.let { showInBrowserCallback.invoke(it) }
    }
    // Each card is followed by its own divider, so cards placed one after another stay separated.
    CardDivider()
}

@Composable
fun FindLocationCard(
    onNavigateToLocationsTab: () -> Unit,
) {
    // This description string is passed as the card's title.
    val description = stringResource(R.string.account_registration_not_registered_native_mobile__description_1_oar)

    BasicCard(
        backgroundResId = R.drawable.find_a_location_card_background,
        subtitle = R.string.home_pre_race_not_reg__subtitle_location,
        title = description,
        buttonLabel = R.string.home_pre_race_not_reg__button_label_location,
        imageHeightRatio = 0.3f,
        onButtonClick = onNavigateToLocationsTab,
    )

    CardDivider()
}

@Composable
fun JoinATeamCard(
    exploreTeamsCallback: () -> Unit
) {
    BasicCard(
        backgroundResId = R.drawable.join_a_team_card_background,
        subtitle = R.string.home_pre_race_not_reg__subtitle_teams,
        title = stringResource(R.string.home_pre_race_not_reg__title_teams),
        buttonLabel = R.string.explore_teams_button_label,
        imageHeightRatio = 0.3f,
        onButtonClick = exploreTeamsCallback
    )

    CardDivider()
}

@Composable
fun RunCard(
    startRunCallback: () -> Unit
) {
    BasicCard(
        backgroundResId = R.drawable.home_prep_run_background,
        subtitle = R.string.home_pre_race_start_run_module_run_it_out_title,
        title = stringResource(R.string.make_sure_you_are_ready_title),
        buttonLabel = R.string.home_pre_race_not_reg__button_label_run,
        imageHeightRatio = 0.4f,
        onButtonClick = startRunCallback
    )

    CardDivider()
}
