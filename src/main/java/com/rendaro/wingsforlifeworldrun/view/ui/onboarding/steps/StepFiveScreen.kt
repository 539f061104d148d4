package com.rendaro.wingsforlifeworldrun.view.ui.onboarding.steps

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.clickable
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.model.event.RunEventType
import com.rendaro.wingsforlifeworldrun.view.theme.White
import com.rendaro.wingsforlifeworldrun.view.ui.common.formatFullDate
import com.rendaro.wingsforlifeworldrun.view.ui.onboarding.BottomButtons
import com.rendaro.wingsforlifeworldrun.view.ui.onboarding.OnboardingData

/**
 * The last step: the runs near the user fade in; a run opens it, the button below them shows all.
 */
@Composable
fun StepFiveScreen(
    uiState: OnboardingData,
    index: Int,
    onRunClick: (String) -> Unit,
    onViewAllClick: () -> Unit,
) {
    val progress = remember { Animatable(0f) }
    LaunchedEffect(index) {
        progress.animateTo(1f)
    }
    NearbyRunsList(
        uiState = uiState,
        modifier = Modifier
            .fillMaxSize()
            .graphicsLayer { alpha = progress.value },
        onRunClick = onRunClick,
        onViewAllClick = onViewAllClick,
    )
}

/**
 * One row per nearby run, then the view-all button, which is there even when no run is near.
 */
@Composable
fun NearbyRunsList(
    uiState: OnboardingData,
    modifier: Modifier = Modifier,
    onRunClick: (String) -> Unit,
    onViewAllClick: () -> Unit,
) {
    val context = LocalContext.current
    // At most three runs are near, so the list is laid out at once.
    Column(modifier = modifier.verticalScroll(rememberScrollState())) {
        uiState.nearbyRunsList.forEach { item ->
            // The common event card (EventDetailCard) is not built yet; the run's name and date
            // stand for it.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onRunClick(item.id) }
                    .padding(vertical = 12.dp),
            ) {
                Text(text = item.name, style = MaterialTheme.typography.h3.copy(color = White))
                item.localTime?.let {
                    // The date's form depends on whether the run is an individual app run.
                    Text(
                        text = it.formatFullDate(context, item.eventType == RunEventType.IndividualAppRun),
                        style = MaterialTheme.typography.body2.copy(color = White),
                    )
                }
            }
        }
        BottomButtons(
            primaryTextRes = R.string.team_feed__view_all,
            onPrimaryClick = onViewAllClick,
        )
    }
}
