/*
 * Fills a LazyListScope with the onboarding's nearby runs: one EventDetailCard per entry of
 * uiState.nearbyRunsList, then a single trailing item holding a view-all button. A card click
 * reports that run's id through onRunClick, and the button calls onViewAllClick.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.onboarding.steps

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.model.event.RunEventType
import com.rendaro.wingsforlifeworldrun.view.ui.common.EventDetailCard
import com.rendaro.wingsforlifeworldrun.view.ui.common.formatFullDate
import com.rendaro.wingsforlifeworldrun.view.ui.onboarding.OnboardingData
import com.rendaro.wingsforlifeworldrun.view.ui.onboarding.bottomButtons

private class NearbyRunsListScope(
    private val uiState: OnboardingData,
    private val onRunClick: (String) -> Unit,
    private val changedFlags: Int,
    private val onViewAllClick: () -> Unit
) : Function1<LazyListScope, Unit> {
    override fun invoke(scope: LazyListScope) {
        // Items are addressed by position, so there is one card per list entry, and an empty list
        // shows only the trailing button.
        scope.items(uiState.nearbyRunsList.size) { index ->
            val item = uiState.nearbyRunsList[index]
            EventDetailCard(
                globalConfig = uiState.config.globalConfig,
                blockedCountryFlags = uiState.config.blockedCountryFlags,
                image = uiState.nearbyRunsList[index].headerImage.url,
                title = uiState.nearbyRunsList[index].name,
                time = uiState.nearbyRunsList[index].localTime?.let {
                    // A time is shown only when localTime is non-null, and formatFullDate is told
                    // whether the run is an IndividualAppRun.
                    val isIndividual =
                        uiState.nearbyRunsList[index].eventType() == RunEventType.IndividualAppRun
                    // Read inside the item's composable content, where CompositionLocals are
                    // available.
                    val context = LocalContext.current
                    context.formatFullDate(it, isIndividual)
                },
                cityCountry = uiState.nearbyRunsList[index].location?.countryIso2,
                type = uiState.nearbyRunsList[index].eventType(),
                onClick = remember(onRunClick, item) {
                    {
                        // The surrounding remember is keyed on onRunClick and the captured item,
                        // so the click lambda is rebuilt only when either changes.
                        onRunClick(item.id)
                    }
                }
            )
        }
        // Added after all run cards, so the view-all button is the last entry in the list.
        scope.item {
            bottomButtons(
                textId = R.string.team_feed__view_all,
                onClick = remember(onViewAllClick) { { onViewAllClick() } }
            )
        }
    }
}
