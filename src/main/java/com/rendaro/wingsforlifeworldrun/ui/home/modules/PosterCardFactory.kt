/*
 * Supplies four home-screen poster cards built on CardWithBackgroundImage. Each card pairs a
 * background drawable, a subtitle, a title and a button label resource with a click action, then
 * adds a CardDivider. The FAQ and location cards read URLs from an optional GlobalConfig, and the
 * location card also records an analytics event. The team and run cards just forward a callback
 * from the caller.
 */
package com.rendaro.wingsforlifeworldrun.ui.home.modules

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.analytics.Analytics
import com.rendaro.wingsforlifeworldrun.view.ui.common.CardDivider
import com.rendaro.wingsforlifeworldrun.components.CardWithBackgroundImage
import com.rendaro.wingsforlifeworldrun.domain.entity.GlobalConfig
import app.analytics.AnalyticsEvent

/**
 * Has no state. The cards are reached through the companion object.
 */
class PosterCardFactory {
    companion object {
        @Composable
        fun showFaqCard(
            config: GlobalConfig?,
            showInBrowserCallback: (String) -> Unit,
        ) {
            // When config, its faq or its url is null, a click does nothing. Otherwise the URL
            // goes to showInBrowserCallback.
            CardWithBackgroundImage(
                backgroundImageResource = R.drawable.faq_card_background,
                subTitleResource = R.string.home_pre_race_not_reg__subtitle_faq,
                title = stringResource(id = R.string.home_pre_race_not_reg__title_faq),
                buttonLabelResource = R.string.home_pre_race_not_reg__button_label_faq,
                imageHeightFactor = 0.3f,
                onClick = { config?.faq?.url?.let(showInBrowserCallback) }
            )

            CardDivider()
        }

        @Composable
        fun showFindLocationCard(
            analytics: Analytics?,
            config: GlobalConfig?,
            showDialogCallback: (String) -> Unit
        ) {
            // The event is tracked before the dialog callback runs, even when no URL exists. A
            // null config, urls, locations or urlApp makes the callback receive an empty string,
            // so it must accept that.
            CardWithBackgroundImage(
                backgroundImageResource = R.drawable.find_a_location_card_background,
                subTitleResource = R.string.home_pre_race_not_reg__subtitle_location,
                title = stringResource(id = R.string.attend_app_runs_wfl_race_in_person_title),
                buttonLabelResource = R.string.find_a_group_run_location_button_label,
                imageHeightFactor = 0.3f,
                onClick = {
                    analytics?.trackEvent(AnalyticsEvent.FindLocationClicked)
                    showDialogCallback(config?.urls?.locations?.urlApp ?: "")
                }
            )

            CardDivider()
        }

        @Composable
        fun showJoinATeamCard(exploreTeamsCallback: () -> Unit) {
            // The callback is passed by reference as onClick, so it is called with no arguments.
            CardWithBackgroundImage(
                backgroundImageResource = R.drawable.join_a_team_card_background,
                subTitleResource = R.string.home_pre_race_not_reg__subtitle_teams,
                title = stringResource(id = R.string.better_together_join_title),
                buttonLabelResource = R.string.explore_teams_button_label,
                imageHeightFactor = 0.3f,
                onClick = exploreTeamsCallback
            )

            CardDivider()
        }

        @Composable
        fun showRunCard(startRunCallback: () -> Unit) {
            // Uses an imageHeightFactor of 0.4f where the other three cards use 0.3f. The callback
            // is wrapped in a new lambda rather than passed directly.
            CardWithBackgroundImage(
                backgroundImageResource = R.drawable.home_prep_run_background,
                subTitleResource = R.string.home_pre_race_start_run_module_run_it_out_title,
                title = stringResource(id = R.string.home_pre_race_not_reg__title_run),
                buttonLabelResource = R.string.home_pre_race_not_reg__button_label_run,
                imageHeightFactor = 0.4f,
                onClick = { startRunCallback() },
            )

            // Ends the card with the shared divider, like the other cards.
            CardDivider()
        }
    }
}
