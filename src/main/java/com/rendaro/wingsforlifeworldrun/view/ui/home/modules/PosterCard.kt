/*
 * Four home-screen cards, each a thin wrapper that passes fixed drawable and string resource ids
 * to CardWithBackgroundImage and follows it with a CardDivider. Only the button caption is
 * resolved here with stringResource; the caption and body texts are passed on as resource ids.
 * Each button click goes to a callback supplied by the caller, so navigation and browser handling
 * stay outside these composables.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.home.modules

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.rendaro.wingsforlifeworldrun.view.DrawableResources
import com.rendaro.wingsforlifeworldrun.view.StringResources
import com.rendaro.wingsforlifeworldrun.view.ui.common.CardDivider

/**
 * The button passes title to showInBrowserCallback as its argument. When title is null, a click
 * does nothing.
 */
@Composable
fun FAQCard(
    title: String?,
    showInBrowserCallback: (uri: String) -> Unit
) {
    CardWithBackgroundImage(
        imageResourceId = DrawableResources.faq_card_image,
        imageCaptionResourceId = StringResources.faq_card_caption,
        buttonCaption = stringResource(id = StringResources.faq_card_button),
        bodyResource = StringResources.faq_card_body,
        opacityScaleFactor = 0.3f,
        buttonCallback = {
            title?.let { showInBrowserCallback(it) }
        }
    )

    CardDivider()
}

@Composable
fun FindLocationCard(onNavigateToAccountRegTab: () -> Unit) {
    CardWithBackgroundImage(
        imageResourceId = DrawableResources.find_location_card_image,
        imageCaptionResourceId = StringResources.find_location_card_caption,
        buttonCaption = stringResource(id = StringResources.find_location_card_button),
        bodyResource = StringResources.find_location_card_body,
        opacityScaleFactor = 0.3f,
        buttonCallback = { onNavigateToAccountRegTab() }
    )

    CardDivider()
}

@Composable
fun JoinATeamCard(exploreTeamsCallback: () -> Unit) {
    // exploreTeamsCallback is passed directly instead of being wrapped in a lambda as the other
    // cards do, and a click behaves the same.
    CardWithBackgroundImage(
        imageResourceId = DrawableResources.join_team_card_image,
        imageCaptionResourceId = StringResources.join_team_card_caption,
        buttonCaption = stringResource(id = StringResources.join_team_card_button),
        bodyResource = StringResources.join_team_card_body,
        opacityScaleFactor = 0.3f,
        buttonCallback = exploreTeamsCallback
    )

    CardDivider()
}

@Composable
fun RunCard(startRunCallback: () -> Unit) {
    // This card passes an opacity factor of 0.4f, while the other three cards in this file pass
    // 0.3f.
    CardWithBackgroundImage(
        imageResourceId = DrawableResources.run_card_image,
        imageCaptionResourceId = StringResources.run_card_caption,
        buttonCaption = stringResource(id = StringResources.run_card_button),
        bodyResource = StringResources.run_card_body,
        opacityScaleFactor = 0.4f,
        buttonCallback = { startRunCallback() }
    )

    CardDivider()
}
