/*
 * Shows a captain's paged teams in a scrolling list, with a full-width create-team button floating
 * over its bottom edge. Paging items, config and currency go straight to the row builder, and
 * clicks return to the caller through the two callbacks.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.team.modules

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems

import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.model.config.GlobalConfig
import com.rendaro.wingsforlifeworldrun.model.donation.CurrencyType
import com.rendaro.wingsforlifeworldrun.view.theme.ThemeColors
import com.rendaro.wingsforlifeworldrun.view.ui.common.ActionButton

@Composable
fun CaptainStatusScreen(
    globalConfig: GlobalConfig?,
    preferredCurrency: CurrencyType,
    teamList: LazyPagingItems<CaptainsTeamModel>,
    onTeamClicked: (CaptainsTeamModel) -> Unit,
    onCreateTeamClicked: () -> Unit
) {

    // Box children stack in order, so the button declared after the list draws on top of it.
    Box(
        modifier = Modifier
            .fillMaxSize()
    ) {

        // rememberLazyListState keeps the scroll position across recompositions of this screen.
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .background(ThemeColors.screenBackground)
                .padding(horizontal = 16.dp),
            state = rememberLazyListState()
        ) {
            // Arguments are positional and ordered differently from this function's parameters, so
            // recheck the order when either signature changes.
            CaptainStatusScreenItems(
                teamList,
                globalConfig,
                onTeamClicked,
                preferredCurrency
            )
        }

        // Aligned to the outer Box, not inside the list, so it stays put while rows scroll beneath
        // it.
        Box(
            modifier = Modifier
                .padding(start = 24.dp, end = 24.dp, bottom = 32.dp)
                .align(Alignment.BottomCenter)
        ) {

            // Shown whatever the list holds, with the label resource named for the empty state.
            ActionButton(
                modifier = Modifier.fillMaxWidth(),
                colors = ButtonDefaults.buttonColors(backgroundColor = ThemeColors.buttonBackground),
                text = stringResource(id = R.string.your_team_empty_state__button_label),
                onClick = onCreateTeamClicked
            )

        }

    }

}
